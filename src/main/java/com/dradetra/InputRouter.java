/*
 * Keeps one touch registration per display object, ordered so that objects later in a depth-first
 * walk of the root are tried first. touchDown picks the handler, and the active map then sends
 * that pointer's moves and release straight to it. Any registration change only sets needsSort;
 * the sort itself runs at the next update or touchDown.
 */
package com.dradetra;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Routes touches to the display objects that registered a touch handler: a touch goes to the
 * topmost visible, touchable object under it whose handler takes it (acceptsTouch), which then gets the
 * begin, the moves and the end of that touch.
 */
public class InputRouter {
    public boolean needsSort;
    private final Array<TouchEvent> registrations = new Array<>(TouchEvent.class);
    /**
     * Maps each pointer id to the registration that accepted its touchDown, one entry per finger.
     */
    private final IntMap<TouchEvent> active = new IntMap<>();
    private final Vector2 tmp = new Vector2();

    public TouchEvent register(DisplayObject owner, TouchHandler handler, boolean once) {
        // Dropping the owner's earlier registration first keeps at most one registration per
        // owner.
        unregister(owner);
        TouchEvent event = new TouchEvent();
        event.owner = owner;
        event.handler = handler;
        event.removeOnComplete = once;
        owner.touchEvent = event;
        registrations.add(event);
        needsSort = true;
        return event;
    }

    public void unregister(DisplayObject owner) {
        for (int i = registrations.size - 1; i >= 0; i--) {
            if (registrations.get(i).owner == owner)
                registrations.removeIndex(i);
        }
        if (owner.touchEvent != null && owner.touchEvent.owner == owner)
            owner.touchEvent = null;
    }

    public void commit() {
        needsSort = true;
    }

    public void resume(GameRoot root) {
        // Touches in progress are dropped without onTouchEnd, so later moves and releases of those
        // pointers return false.
        active.clear();
    }

    public void update(GameRoot root, float delta) {
        if (needsSort) {
            needsSort = false;
            Array<DisplayObject> order = new Array<>(DisplayObject.class);
            // The walk is pre-order: a parent comes before its children, and earlier children
            // before later ones. Sorting by descending index puts later objects first; for example
            // root 0, A 1, A's child 2 and B 3 give B, A's child, A, root. An owner outside the
            // tree has index -1 and goes last.
            collect(root, order);
            registrations.sort((a, b) -> order.indexOf(b.owner, true) - order.indexOf(a.owner, true));
        }
    }

    private void collect(DisplayObject obj, Array<DisplayObject> out) {
        out.add(obj);
        for (DisplayObject child : obj.getChildren())
            collect(child, out);
    }

    private void toRoot(Viewport viewport, GameRoot root, int screenX, int screenY) {
        tmp.set(screenX, screenY);
        viewport.unproject(tmp);
    }

    public boolean touchDown(Viewport viewport, GameRoot root, int screenX, int screenY, int pointer, int button) {
        // Forces any pending sort so the hit order matches the current tree.
        update(root, 0);
        toRoot(viewport, root, screenX, screenY);
        // Iterates a copy, so a handler may register or unregister during the loop.
        for (TouchEvent event : registrations.toArray()) {
            DisplayObject owner = event.owner;
            if (!event.enabled || !event.active || owner.disposed || owner.interactionState != 1
                    || !owner.isVisibleInHierarchy())
                continue;
            if (!owner.hitTest(tmp.x, tmp.y))
                continue;
            event.x = tmp.x;
            event.y = tmp.y;
            // The first handler that accepts owns the pointer; a refusal lets the search go on to
            // the objects below.
            if (event.handler.acceptsTouch(event)) {
                event.pointer = pointer;
                active.put(pointer, event);
                event.handler.onTouchBegin(event);
                return true;
            }
        }
        return false;
    }

    public boolean touchDragged(Viewport viewport, GameRoot root, int screenX, int screenY, int pointer) {
        TouchEvent event = active.get(pointer);
        if (event == null)
            return false;
        toRoot(viewport, root, screenX, screenY);
        event.x = tmp.x;
        event.y = tmp.y;
        event.handler.onTouchMove(event);
        return true;
    }

    public boolean touchUp(Viewport viewport, GameRoot root, int screenX, int screenY, int pointer, int button) {
        TouchEvent event = active.remove(pointer);
        if (event == null)
            return false;
        toRoot(viewport, root, screenX, screenY);
        event.x = tmp.x;
        event.y = tmp.y;
        event.pointer = -1;
        event.handler.onTouchEnd(event);
        // One-shot registrations are removed once their touch ends, unless they are marked
        // looping.
        if (event.removeOnComplete && !event.looping)
            unregister(event.owner);
        return true;
    }
}
