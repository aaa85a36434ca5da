/*
 * Exposes curves as Fn values. QUAD_IN and QUAD_OUT delegate to EaseType, so they match the tween
 * curves; SINE_OUT gives about 0.707 at t = 0.5.
 */
package com.dradetra.tween;

/**
 * Easing functions that callers apply by hand: SINE_OUT is a sine ease-out, QUAD_IN a quadratic
 * ease-in, QUAD_OUT a quadratic ease-out.
 */
public final class Easing {
    public interface Fn {
        float apply(float t);
    }

    public static final Fn SINE_OUT = t -> (float) Math.sin(t * Math.PI / 2);

    public static final Fn QUAD_IN = EaseType.QuadIn::apply;

    public static final Fn QUAD_OUT = EaseType.QuadOut::apply;

    private Easing() {
    }
}
