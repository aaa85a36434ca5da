package com.dradetra;

import com.badlogic.gdx.math.Vector2;

/**
 * 2D affine matrix: x' = m00*x + m01*y + m02, y' = m10*x + m11*y + m12.
 */
public class GYx3p90 {
    public float no2 = 1, T31CSh, ml, B437x6 = 1, n1B, f26A5;

    public void transform(float x, float y, Vector2 out) {
        out.set(no2 * x + ml * y + n1B, T31CSh * x + B437x6 * y + f26A5);
    }

    public void inverseTransform(float x, float y, Vector2 out) {
        float det = no2 * B437x6 - ml * T31CSh;
        float dx = x - n1B, dy = y - f26A5;
        if (det == 0) {
            out.set(0, 0);
            return;
        }
        out.set((B437x6 * dx - ml * dy) / det, (no2 * dy - T31CSh * dx) / det);
    }

    public Vector2 inverseTransform(float x, float y) {
        Vector2 v = new Vector2();
        inverseTransform(x, y, v);
        return v;
    }

    /** Sets this to parent * local. */
    void concat(GYx3p90 p, float a, float b, float c, float d, float tx, float ty) {
        no2 = p.no2 * a + p.ml * b;
        T31CSh = p.T31CSh * a + p.B437x6 * b;
        ml = p.no2 * c + p.ml * d;
        B437x6 = p.T31CSh * c + p.B437x6 * d;
        n1B = p.no2 * tx + p.ml * ty + p.n1B;
        f26A5 = p.T31CSh * tx + p.B437x6 * ty + p.f26A5;
    }
}
