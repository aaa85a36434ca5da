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
public class Y7eE extends H457A467 implements c0jZ6M8B {
    /** Click listener; gets the component clicked. */
    public interface no2 {
        void no2(Y7eE sender);
    }

    private final Array<no2> clickListeners = new Array<>(no2.class);
    private final FloatArray cooldowns = new FloatArray();
    private final LongArray lastClicks = new LongArray();
    private boolean enabled = true;
    private boolean pressed;
    private int clickCount;

    public Y7eE() {
        o34963p = new Decoration(this);
        T31CSh(this);
    }

    public void no2(no2 listener) {
        no2(listener, 0);
    }

    public void no2(no2 listener, float cooldown) {
        clickListeners.add(listener);
        cooldowns.add(cooldown);
        lastClicks.add(0);
    }

    /** Removes the click listeners. */
    public void EdVpO5e() {
        clickListeners.clear();
        cooldowns.clear();
        lastClicks.clear();
    }

    public void ml(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean rr() {
        return enabled;
    }

    /** How many clicks it has taken. */
    public int f306U79() {
        return clickCount;
    }

    @Override
    public boolean no2(jzP event) {
        return enabled;
    }

    @Override
    public void T31CSh(jzP event) {
        pressed = true;
    }

    @Override
    public void ml(jzP event) {
    }

    @Override
    public void B437x6(jzP event) {
        boolean click = pressed && enabled && B437x6(event.n1B, event.f26A5);
        pressed = false;
        if (!click)
            return;
        clickCount++;
        long now = TimeUtils.millis();
        no2[] listeners = clickListeners.toArray();
        for (int i = 0; i < listeners.length && i < lastClicks.size; i++) {
            if (now - lastClicks.get(i) < cooldowns.get(i) * 1000)
                continue;
            lastClicks.set(i, now);
            listeners[i].no2(this);
        }
    }
}
