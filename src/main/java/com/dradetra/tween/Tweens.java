/*
 * Builds anonymous Tween subclasses that override begin, apply, complete or update. Value tweens
 * read their start values in begin, so they start from wherever the target is when the pass
 * starts, and set from + (to - from) times the eased progress. sequence and parallel drive their
 * child tweens inside their own update and give them the group's target.
 */
package com.dradetra.tween;

import com.dradetra.DisplayObject;

/**
 * Makes tweens: delays, calls, alpha, position, scale and value changes, removal of the target,
 * and sequences.
 */
public final class Tweens {
    private Tweens() {
    }

    /** Waits for the given time. */
    public static Tween delay(float duration) {
        return new Tween(duration);
    }

    /** Runs the call now. */
    public static Tween call(Runnable call) {
        return call(0, call);
    }

    /** Runs the call after the given time. */
    public static Tween call(float duration, Runnable call) {
        // The call runs in complete, so once per pass and again on every repeat; with duration 0
        // it runs on the first update after the delay.
        return new Tween(duration) {
            @Override
            protected void complete() {
                call.run();
            }
        };
    }

    /** Runs the callback each time the tween ends a pass. */
    public static Tween once(Tween.Callback callback) {
        return once(0, callback);
    }

    /**
     * The callback receives the tween itself; setting its finished field there ends the tween at
     * once.
     */
    public static Tween once(float duration, Tween.Callback callback) {
        return new Tween(duration) {
            @Override
            protected void complete() {
                callback.call(this);
            }
        };
    }

    /** Fades the target's alpha to the given value. */
    public static Tween fadeTo(float duration, float alpha) {
        return new Tween(duration) {
            float from;

            @Override
            protected void begin() {
                from = target.getAlpha();
            }

            @Override
            protected void apply(float p) {
                target.setAlpha(from + (alpha - from) * p);
            }
        };
    }

    /** Removes (disposes) the target. */
    public static Tween remove() {
        return remove(0);
    }

    /** Removes (disposes) the target after the given time. */
    public static Tween remove(float duration) {
        return new Tween(duration) {
            @Override
            protected void complete() {
                target.dispose();
                // Setting finished makes update return true at once, so a repeat count cannot keep
                // this tween alive after the dispose.
                finished = true;
            }
        };
    }

    /** Runs the tweens one after another on the same target. */
    public static Tween sequence(Tween... tweens) {
        // total is each child's delay plus duration, summed, and becomes the group's duration.
        float total = 0;
        for (Tween t : tweens)
            total += t.delay + t.duration;
        return new Tween(total) {
            int index;

            @Override
            protected void begin() {
                // Resets the index and every child, so a repeated sequence plays from its first
                // child.
                index = 0;
                for (Tween t : tweens) {
                    t.target = target;
                    t.elapsed = 0;
                    t.started = false;
                    t.finished = false;
                }
            }

            @Override
            public boolean update(float dt) {
                if (finished)
                    return true;
                if (!started) {
                    started = true;
                    begin();
                }
                while (index < tweens.length) {
                    // A child still running ends this frame's update. The result is true only when
                    // the target was disposed, which also marks the sequence finished.
                    if (!tweens[index].update(dt) || target.disposed)
                        return target.disposed && (finished = true);
                    index++;
                    // The next child starts in the same frame with no time; time left over from
                    // the finished child is not passed on.
                    dt = 0;
                }
                if (repeat != 0) {
                    if (repeat > 0)
                        repeat--;
                    // With started false, the next update calls begin, which resets the children
                    // and the index.
                    started = false;
                    return false;
                }
                finished = true;
                return true;
            }
        };
    }

    /** Moves the target to x, y. */
    public static Tween moveTo(float duration, float x, float y) {
        return moveTo(duration, x, y, null);
    }

    /**
     * ease(null) keeps Linear, which is how the overload without ease passes through.
     */
    public static Tween moveTo(float duration, float x, float y, EaseType ease) {
        return new Tween(duration) {
            float fromX, fromY;

            @Override
            protected void begin() {
                fromX = target.getX();
                fromY = target.getY();
            }

            @Override
            protected void apply(float p) {
                target.setPosition(fromX + (x - fromX) * p, fromY + (y - fromY) * p);
            }
        }.ease(ease);
    }

    /** Scales the target uniformly to the given scale. */
    public static Tween scaleTo(float duration, float scale) {
        return scaleTo(duration, scale, null);
    }

    public static Tween scaleTo(float duration, float scale, EaseType ease) {
        return new Tween(duration) {
            float fromX, fromY;

            @Override
            protected void begin() {
                fromX = target.getScaleX();
                fromY = target.getScaleY();
            }

            @Override
            protected void apply(float p) {
                target.setScale(fromX + (scale - fromX) * p, fromY + (scale - fromY) * p);
            }
        }.ease(ease);
    }

    /** Turns the target's value (its rotation; a progress bar's progress) to the given value. */
    public static Tween rotateTo(float duration, float value) {
        return rotateTo(duration, value, null);
    }

    public static Tween rotateTo(float duration, float value, EaseType ease) {
        return new Tween(duration) {
            float from;

            @Override
            protected void begin() {
                from = target.getRotation();
            }

            @Override
            protected void apply(float p) {
                target.setRotation(from + (value - from) * p);
            }
        }.ease(ease);
    }

    /** Runs the value from one number to another, handing each step's value to the call. */
    public static Tween tweenValue(float duration, float from, float to, Tween.ValueCallback call) {
        return new Tween(duration) {
            @Override
            protected void apply(float p) {
                // The target is never read; only the callback receives each value.
                call.call(from + (to - from) * p);
            }
        };
    }

    /** Runs the tweens at the same time on the same target; ends when all have ended. */
    public static Tween parallel(Tween... tweens) {
        // longest is the largest delay plus duration among the children.
        float longest = 0;
        for (Tween t : tweens)
            longest = Math.max(longest, t.delay + t.duration);
        return new Tween(longest) {
            @Override
            protected void begin() {
                for (Tween t : tweens) {
                    t.target = target;
                    t.elapsed = 0;
                    t.started = false;
                    t.finished = false;
                }
            }

            @Override
            public boolean update(float dt) {
                if (finished)
                    return true;
                if (!started) {
                    started = true;
                    begin();
                }
                boolean done = true;
                for (Tween t : tweens)
                    done &= t.update(dt);
                return finished = done || target.disposed;
            }
        };
    }

    /**
     * Moves the target from (x0, y0) to (x1, y1) along a cubic curve whose two control points lie
     * at the given fractions of the way in x and in y; ease is an EaseType index (below 0: linear).
     */
    public static Tween curveTo(float duration, float x0, float y0, float x1, float y1, float c1x, float c1y,
            float c2x, float c2y, int ease) {
        return new Tween(duration) {
            @Override
            protected void apply(float p) {
                float q = 1 - p;
                float a = q * q * q, b = 3 * q * q * p, c = 3 * q * p * p, d = p * p * p;
                float dx = x1 - x0, dy = y1 - y0;
                // b, c and d are cubic Bernstein weights, so the fraction of the way runs from 0
                // at p = 0 to 1 at p = 1. Example: p = 0.5 gives b = c = 0.375 and d = 0.125; with
                // c1x 0 and c2x 1, the x fraction is 0.5.
                target.setPosition(x0 + dx * (b * c1x + c * c2x + d), y0 + dy * (b * c1y + c * c2y + d));
            }
        }.ease(ease >= 0 ? EaseType.values()[ease] : null);
    }
}
