/*
 * Each constant selects a branch of apply. Inputs are not clamped here, so callers pass t in [0,
 * 1]; every curve gives 0 at t = 0 and 1 at t = 1.
 */
package com.dradetra.tween;

/**
 * Easing curves a tween can follow; each maps elapsed/duration in [0,1] to progress.
 */
public enum EaseType {
    Linear, QuadIn, QuadOut, QuadInOut, QuartIn, QuartOut, QuintOut, BackOut, BounceOut, CircIn;

    public float apply(float t) {
        switch (this) {
            case QuadIn:
                return t * t;
            case QuadOut:
                return -t * (t - 2);
            case QuadInOut:
                // Both halves give 0.5 at t = 0.5, so the curve has no jump.
                return t < 0.5f ? 2 * t * t : -1 + (4 - 2 * t) * t;
            case QuartIn:
                return t * t * t * t;
            case QuartOut: {
                float u = t - 1;
                return 1 - u * u * u * u;
            }
            case QuintOut: {
                float u = t - 1;
                return u * u * u * u * u + 1;
            }
            case BackOut: {
                // Goes above 1 before settling: t = 0.8 gives about 1.046.
                float s = 1.70158f, u = t - 1;
                return u * u * ((s + 1) * u + s) + 1;
            }
            case BounceOut:
                // Four parabolic arcs; the first reaches 1 at t = 1/2.75, and the last ends at
                // exactly 1 at t = 1.
                if (t < 1 / 2.75f) return 7.5625f * t * t;
                if (t < 2 / 2.75f) { t -= 1.5f / 2.75f; return 7.5625f * t * t + 0.75f; }
                if (t < 2.5f / 2.75f) { t -= 2.25f / 2.75f; return 7.5625f * t * t + 0.9375f; }
                t -= 2.625f / 2.75f;
                return 7.5625f * t * t + 0.984375f;
            case CircIn:
                return 1 - (float) Math.sqrt(1 - t * t);
            default:
                return t;
        }
    }
}
