/*
 * Affine maps stored by their six terms. concat composes a child's local terms with a parent,
 * transform maps local to world, and inverseTransform maps world back to local.
 */
package com.dradetra;

import com.badlogic.gdx.math.Vector2;

/**
 * 2D affine matrix: x' = m00*x + m01*y + m02, y' = m10*x + m11*y + m12.
 */
public class TransformMatrix {
    public float m00 = 1, m10, m01, m11 = 1, m02, m12;

    public void transform(float x, float y, Vector2 out) {
        out.set(m00 * x + m01 * y + m02, m10 * x + m11 * y + m12);
    }

    public void inverseTransform(float x, float y, Vector2 out) {
        // Removes the translation, then solves the 2x2 system by Cramer's rule; a zero
        // determinant, such as a zero scale, yields (0, 0). Example: m00 = m11 = 2 and m02 = 10
        // map x = 30 back to 10.
        float det = m00 * m11 - m01 * m10;
        float dx = x - m02, dy = y - m12;
        if (det == 0) {
            out.set(0, 0);
            return;
        }
        out.set((m11 * dx - m01 * dy) / det, (m00 * dy - m10 * dx) / det);
    }

    public Vector2 inverseTransform(float x, float y) {
        Vector2 v = new Vector2();
        inverseTransform(x, y, v);
        return v;
    }

    /** Sets this to parent * local. */
    void concat(TransformMatrix p, float a, float b, float c, float d, float tx, float ty) {
        m00 = p.m00 * a + p.m01 * b;
        m10 = p.m10 * a + p.m11 * b;
        m01 = p.m00 * c + p.m01 * d;
        m11 = p.m10 * c + p.m11 * d;
        m02 = p.m00 * tx + p.m01 * ty + p.m02;
        m12 = p.m10 * tx + p.m11 * ty + p.m12;
    }
}
