package com.dradetra.tween;

/**
 * Easing functions that callers apply by hand: SINE_OUT is a sine ease-out, QUAD_IN a quadratic
 * ease-in, QUAD_OUT a quadratic ease-out.
 */
public final class B437x6 {
    public interface Fn {
        float no2(float t);
    }

    public static final Fn no2 = t -> (float) Math.sin(t * Math.PI / 2);

    public static final Fn x848 = EaseType.QuadIn::apply;

    public static final Fn ml = EaseType.QuadOut::apply;

    private B437x6() {
    }
}
