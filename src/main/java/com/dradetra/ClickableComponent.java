/*
 * Turns a touch that starts and ends on the component into a click, then runs each click listener
 * whose own cooldown has passed. The router delivers touches through the TouchHandler methods, and
 * pressed links a begin to its end. Three parallel lists hold each listener, its cooldown in
 * seconds and its last run time in milliseconds.
 */
package com.dradetra;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.LongArray;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * A component built from a package item that takes clicks. A click is a touch that begins and
 * ends on it while it is enabled; each click listener then runs with the component, unless its
 * cooldown since its last run has not passed yet. Its title is the text of its "title" child; its
 * controllers hold the selected page of each.
 */
public class ClickableComponent extends DisplayObject implements TouchHandler {
    /** Click listener; gets the component clicked. */
    public interface ClickListener {
        void onClick(ClickableComponent sender);
    }

    /**
     * clickListeners, cooldowns and lastClicks stay index-aligned, because every add and clear
     * changes all three.
     */
    private final Array<ClickListener> clickListeners = new Array<>(ClickListener.class);
    private final FloatArray cooldowns = new FloatArray();
    private final LongArray lastClicks = new LongArray();
    private boolean enabled = true;
    private boolean pressed;
    private int clickCount;

    public ClickableComponent() {
        controllers = new Decoration(this);
        registerTouch(this);
    }

    public void addClickListener(ClickListener listener) {
        addClickListener(listener, 0);
    }

    public void addClickListener(ClickListener listener, float cooldown) {
        clickListeners.add(listener);
        cooldowns.add(cooldown);
        lastClicks.add(0);
    }

    /** Removes the click listeners. */
    public void clearClickListeners() {
        clickListeners.clear();
        cooldowns.clear();
        lastClicks.clear();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** How many clicks it has taken. */
    public int getClickCount() {
        return clickCount;
    }

    @Override
    public boolean acceptsTouch(TouchEvent event) {
        // Refusing while disabled lets the router offer the touch to the next object underneath.
        return enabled;
    }

    @Override
    public void onTouchBegin(TouchEvent event) {
        pressed = true;
    }

    @Override
    public void onTouchMove(TouchEvent event) {
    }

    @Override
    public void onTouchEnd(TouchEvent event) {
        // The release point is hit-tested again, so a drag that ends off the component is not a
        // click.
        boolean click = pressed && enabled && hitTest(event.x, event.y);
        pressed = false;
        if (!click)
            return;
        clickCount++;
        long now = TimeUtils.millis();
        ClickListener[] listeners = clickListeners.toArray();
        // The listener snapshot keeps the loop stable, and the bound on lastClicks.size stops it
        // if a listener clears the lists. Example: a cooldown of 0.5 means 500 ms, and a
        // listener's first click always passes because its last time starts at 0.
        for (int i = 0; i < listeners.length && i < lastClicks.size; i++) {
            if (now - lastClicks.get(i) < cooldowns.get(i) * 1000)
                continue;
            lastClicks.set(i, now);
            listeners[i].onClick(this);
        }
    }
}
