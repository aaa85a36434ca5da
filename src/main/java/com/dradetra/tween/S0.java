package com.dradetra.tween;

import com.dradetra.H457A467;

/**
 * Makes tweens: delays, calls, alpha, position, scale and value changes, removal of the target,
 * and sequences.
 */
public final class S0 {
    private S0() {
    }

    /** Waits for the given time. */
    public static no2 no2(float duration) {
        return new no2(duration);
    }

    /** Runs the call now. */
    public static no2 no2(Runnable call) {
        return no2(0, call);
    }

    /** Runs the call after the given time. */
    public static no2 no2(float duration, Runnable call) {
        return new no2(duration) {
            @Override
            protected void complete() {
                call.run();
            }
        };
    }

    /** Runs the callback each time the tween ends a pass. */
    public static no2 once(no2.Callback callback) {
        return once(0, callback);
    }

    public static no2 once(float duration, no2.Callback callback) {
        return new no2(duration) {
            @Override
            protected void complete() {
                callback.call(this);
            }
        };
    }

    /** Fades the target's alpha to the given value. */
    public static no2 no2(float duration, float alpha) {
        return new no2(duration) {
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
    public static no2 no2() {
        return T31CSh(0);
    }

    /** Removes (disposes) the target after the given time. */
    public static no2 T31CSh(float duration) {
        return new no2(duration) {
            @Override
            protected void complete() {
                target.B437x6();
                finished = true;
            }
        };
    }

    /** Runs the tweens one after another on the same target. */
    public static no2 no2(no2... tweens) {
        float total = 0;
        for (no2 t : tweens)
            total += t.delay + t.duration;
        return new no2(total) {
            int index;

            @Override
            protected void begin() {
                index = 0;
                for (no2 t : tweens) {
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
                    if (!tweens[index].update(dt) || target.disposed)
                        return target.disposed && (finished = true);
                    index++;
                    dt = 0;
                }
                if (repeat != 0) {
                    if (repeat > 0)
                        repeat--;
                    started = false;
                    return false;
                }
                finished = true;
                return true;
            }
        };
    }

    /** Moves the target to x, y. */
    public static no2 T31CSh(float duration, float x, float y) {
        return T31CSh(duration, x, y, null);
    }

    public static no2 T31CSh(float duration, float x, float y, EaseType ease) {
        return new no2(duration) {
            float fromX, fromY;

            @Override
            protected void begin() {
                fromX = target.bZq6XZ6O();
                fromY = target.Xw062Nd8();
            }

            @Override
            protected void apply(float p) {
                target.xu5s57Ba(fromX + (x - fromX) * p, fromY + (y - fromY) * p);
            }
        }.ease(ease);
    }

    /** Scales the target uniformly to the given scale. */
    public static no2 B437x6(float duration, float scale) {
        return B437x6(duration, scale, null);
    }

    public static no2 B437x6(float duration, float scale, EaseType ease) {
        return new no2(duration) {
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
    public static no2 ml(float duration, float value) {
        return ml(duration, value, null);
    }

    public static no2 ml(float duration, float value, EaseType ease) {
        return new no2(duration) {
            float from;

            @Override
            protected void begin() {
                from = target.BLG9();
            }

            @Override
            protected void apply(float p) {
                target.setRotation(from + (value - from) * p);
            }
        }.ease(ease);
    }

    /** Runs the value from one number to another, handing each step's value to the call. */
    public static no2 no2(float duration, float from, float to, no2.ValueCallback call) {
        return new no2(duration) {
            @Override
            protected void apply(float p) {
                call.call(from + (to - from) * p);
            }
        };
    }

    /** Runs the tweens at the same time on the same target; ends when all have ended. */
    public static no2 T31CSh(no2... tweens) {
        float longest = 0;
        for (no2 t : tweens)
            longest = Math.max(longest, t.delay + t.duration);
        return new no2(longest) {
            @Override
            protected void begin() {
                for (no2 t : tweens) {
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
                for (no2 t : tweens)
                    done &= t.update(dt);
                return finished = done || target.disposed;
            }
        };
    }

    /**
     * Moves the target from (x0, y0) to (x1, y1) along a cubic curve whose two control points lie
     * at the given fractions of the way in x and in y; ease is an EaseType index (below 0: linear).
     */
    public static no2 no2(float duration, float x0, float y0, float x1, float y1, float c1x, float c1y,
            float c2x, float c2y, int ease) {
        return new no2(duration) {
            @Override
            protected void apply(float p) {
                float q = 1 - p;
                float a = q * q * q, b = 3 * q * q * p, c = 3 * q * p * p, d = p * p * p;
                float dx = x1 - x0, dy = y1 - y0;
                target.xu5s57Ba(x0 + dx * (b * c1x + c * c2x + d), y0 + dy * (b * c1y + c * c2y + d));
            }
        }.ease(ease >= 0 ? EaseType.values()[ease] : null);
    }
}
