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
    private final Array<jzP> registrations = new Array<>(jzP.class);
    private final IntMap<jzP> active = new IntMap<>();
    private final Vector2 tmp = new Vector2();

    public jzP createAnimation(H457A467 owner, c0jZ6M8B handler, boolean once) {
        unregister(owner);
        jzP event = new jzP();
        event.owner = owner;
        event.handler = handler;
        event.removeOnComplete = once;
        owner.animation = event;
        registrations.add(event);
        needsSort = true;
        return event;
    }

    public void unregister(H457A467 owner) {
        for (int i = registrations.size - 1; i >= 0; i--) {
            if (registrations.get(i).owner == owner)
                registrations.removeIndex(i);
        }
        if (owner.animation != null && owner.animation.owner == owner)
            owner.animation = null;
    }

    public void commit() {
        needsSort = true;
    }

    public void resume(DP root) {
        active.clear();
    }

    public void update(DP root, float delta) {
        if (needsSort) {
            needsSort = false;
            Array<H457A467> order = new Array<>(H457A467.class);
            collect(root, order);
            registrations.sort((a, b) -> order.indexOf(b.owner, true) - order.indexOf(a.owner, true));
        }
    }

    private void collect(H457A467 obj, Array<H457A467> out) {
        out.add(obj);
        for (H457A467 child : obj.o34963p())
            collect(child, out);
    }

    private void toRoot(Viewport viewport, DP root, int screenX, int screenY) {
        tmp.set(screenX, screenY);
        viewport.unproject(tmp);
    }

    public boolean touchDown(Viewport viewport, DP root, int screenX, int screenY, int pointer, int button) {
        update(root, 0);
        toRoot(viewport, root, screenX, screenY);
        for (jzP event : registrations.toArray()) {
            H457A467 owner = event.owner;
            if (!event.enabled || !event.playing || owner.disposed || owner.interactionState != 1
                    || !owner.isVisibleInHierarchy())
                continue;
            if (!owner.B437x6(tmp.x, tmp.y))
                continue;
            event.n1B = tmp.x;
            event.f26A5 = tmp.y;
            if (event.handler.no2(event)) {
                event.pointer = pointer;
                active.put(pointer, event);
                event.handler.T31CSh(event);
                return true;
            }
        }
        return false;
    }

    public boolean touchDragged(Viewport viewport, DP root, int screenX, int screenY, int pointer) {
        jzP event = active.get(pointer);
        if (event == null)
            return false;
        toRoot(viewport, root, screenX, screenY);
        event.n1B = tmp.x;
        event.f26A5 = tmp.y;
        event.handler.ml(event);
        return true;
    }

    public boolean touchUp(Viewport viewport, DP root, int screenX, int screenY, int pointer, int button) {
        jzP event = active.remove(pointer);
        if (event == null)
            return false;
        toRoot(viewport, root, screenX, screenY);
        event.n1B = tmp.x;
        event.f26A5 = tmp.y;
        event.pointer = -1;
        event.handler.B437x6(event);
        if (event.removeOnComplete && !event.looping)
            unregister(event.owner);
        return true;
    }
}
