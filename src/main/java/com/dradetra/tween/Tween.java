/*
 * Base class for timed changes. update counts elapsed time including the delay, calls begin once
 * per pass, passes the clamped, eased progress to apply, and calls complete when a pass ends.
 * Subclasses override these hooks. The target is assigned by TweenManager.add, or by a group
 * tween, before the first update.
 */
package com.dradetra.tween;

import com.dradetra.DisplayObject;

/**
 * A tween: after its delay it runs for its duration, easing a change on its target, then repeats
 * as often as asked (-1 forever) or ends.
 */
public class Tween {
    public interface Callback {
        void call(Tween tween);
    }

    public interface ValueCallback {
        void call(float value);
    }

    public DisplayObject target;
    public String tag;
    protected float duration;
    protected float delay;
    protected float elapsed;
    protected int repeat;
    protected EaseType ease = EaseType.Linear;
    protected boolean started;
    public boolean finished;

    public Tween(float duration) {
        this.duration = duration;
    }

    public Tween setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public Tween setRepeat(int repeat) {
        this.repeat = repeat;
        return this;
    }

    public Tween setDelay(float delay) {
        this.delay = delay;
        return this;
    }

    /**
     * A null ease keeps the current one, which is Linear by default.
     */
    Tween ease(EaseType ease) {
        if (ease != null)
            this.ease = ease;
        return this;
    }

    /**
     * Advances the tween by dt seconds; returns true once it has ended.
     */
    public boolean update(float dt) {
        if (finished)
            return true;
        elapsed += dt;
        if (elapsed < delay)
            return false;
        if (!started) {
            started = true;
            begin();
        }
        // Example: delay 0.5, duration 1 and updates of 0.3 each. The first update returns early;
        // the second gives t = 0.1. A zero or negative duration ends the pass at once.
        float t = duration <= 0 ? 1 : Math.min(1, (elapsed - delay) / duration);
        apply(ease.apply(t));
        if (t < 1)
            return false;
        complete();
        // complete() may set finished, as remove does, to end the tween whatever its repeat count.
        if (finished)
            return true;
        if (repeat != 0) {
            if (repeat > 0)
                repeat--;
            // Later passes skip the delay and drop any time past the pass end. begin runs again,
            // so start values are read again from the target.
            elapsed = delay;
            started = false;
            return false;
        }
        finished = true;
        return true;
    }

    /** Reads the start values from the target. */
    protected void begin() {
    }

    /** Sets the target to progress p (0..1, eased). */
    protected void apply(float p) {
    }

    /** Runs when one pass reaches its end. */
    protected void complete() {
    }
}
