/*
 * Holds all timers in one unordered array. advance walks a snapshot, so calls may schedule or
 * cancel timers meanwhile. A due timer is removed or re-armed before its call runs, which lets a
 * call schedule its own tag again. Tag lookups use equality and act on the first match only.
 */
package com.dradetra;

import com.badlogic.gdx.utils.Array;

/**
 * Timers: each runs its call after a delay, then again every delay as often as its repeat count
 * says (-1 forever). A tagged timer can be queried, cancelled or given a new interval; scheduling
 * a tag again replaces the timer of that tag. The owner advances it with advance(delta). A timer with
 * no call only times out.
 */
public class TimerQueue {
    static class Timer {
        float interval;
        float remaining;
        Runnable call;
        String tag;
        int repeat;
    }

    private final Array<Timer> timers = new Array<>(false, 16, Timer.class);

    public void schedule(float delay, Runnable call) {
        schedule(delay, call, null, 0);
    }

    public void schedule(float delay, Runnable call, String tag) {
        schedule(delay, call, tag, 0);
    }

    /**
     * repeat 0 runs the call once, n runs it n + 1 times, and a negative value runs it forever.
     * Example: repeat 2 is due three times, counting 2 to 1 to 0, then it is removed.
     */
    public void schedule(float delay, Runnable call, String tag, int repeat) {
        if (tag != null)
            cancel(tag);
        Timer t = new Timer();
        t.interval = delay;
        t.remaining = delay;
        t.call = call;
        t.tag = tag;
        t.repeat = repeat;
        timers.add(t);
    }

    /** Whether a timer with this tag is pending. */
    public boolean isScheduled(String tag) {
        return find(tag) != null;
    }

    /** Cancels the timer with this tag. */
    public void cancel(String tag) {
        Timer t = find(tag);
        if (t != null)
            timers.removeValue(t, true);
    }

    /** Gives the timer with this tag a new interval, counted from now. */
    public void reschedule(String tag, float interval) {
        Timer t = find(tag);
        if (t != null) {
            t.interval = interval;
            t.remaining = interval;
        }
    }

    /** Cancels every timer. */
    public void cancelAll() {
        timers.clear();
    }

    /** Advances the timers by delta seconds and runs those that are due. */
    public void advance(float delta) {
        if (timers.size == 0)
            return;
        Timer[] due = timers.toArray();
        for (Timer t : due) {
            t.remaining -= delta;
            if (t.remaining > 0)
                continue;
            if (t.repeat == 0) {
                timers.removeValue(t, true);
            } else {
                if (t.repeat > 0)
                    t.repeat--;
                // Adding the interval to the overshoot keeps the period: interval 1, remaining 0.2
                // and delta 0.5 give -0.3, then 0.7. A timer fires at most once per advance, even
                // when delta spans several intervals. A non-positive interval counts as 0.0001 s.
                t.remaining += Math.max(t.interval, 0.0001f);
            }
            if (t.call != null)
                t.call.run();
        }
    }

    /**
     * tag must not be null; timers scheduled without a tag never match.
     */
    private Timer find(String tag) {
        for (Timer t : timers) {
            if (tag.equals(t.tag))
                return t;
        }
        return null;
    }
}
