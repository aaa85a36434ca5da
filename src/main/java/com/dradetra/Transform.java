/*
 * Caches one world matrix per object. update(parent) combines the local rotation, skew, scale and
 * pivot with the parent's matrix, and skips the work unless changeCount, the parent object or the
 * parent's version differ from the last call. Raising version lets children notice the change, and
 * passing the object itself as parent makes it a root.
 */
package com.dradetra;

import com.badlogic.gdx.math.MathUtils;

/**
 * A display object's geometry: position, size (width x height), scale, skew, rotation in degrees and
 * pivot (pivotX, pivotY as fractions of the size; pivotAsAnchor makes the pivot also the anchor). update(parent)
 * recomputes the world matrix; version counts the recomputations.
 */
public class Transform {
    public static final Transform IDENTITY = new Transform();

    public float x, y;
    public float width, height;
    public float scaleX = 1, scaleY = 1;
    public float skewX, skewY;
    public float rotation;
    public float pivotX, pivotY;
    public boolean pivotAsAnchor;
    public float touchScale = 1;
    public boolean needsUpdate;
    public int changeCount;
    public int parentIndex = -1;
    public int version;
    public final TransformMatrix matrix = new TransformMatrix();
    private int appliedChange = -1;
    private int parentVersion = -1;
    private Transform appliedParent;

    public void update(Transform parent) {
        // parent must not be null. After editing fields, callers must raise changeCount, or the
        // cached matrix stays as it was.
        if (appliedChange == changeCount && appliedParent == parent && parentVersion == parent.version)
            return;
        appliedChange = changeCount;
        appliedParent = parent;
        parentVersion = parent.version;
        needsUpdate = false;
        float rad = rotation * MathUtils.degreesToRadians;
        float cos = MathUtils.cos(rad + skewY * MathUtils.degreesToRadians);
        float sin = MathUtils.sin(rad + skewY * MathUtils.degreesToRadians);
        float cos2 = MathUtils.cos(rad + skewX * MathUtils.degreesToRadians);
        float sin2 = MathUtils.sin(rad + skewX * MathUtils.degreesToRadians);
        float a = cos * scaleX, b = sin * scaleX, c = -sin2 * scaleY, d = cos2 * scaleY;
        float px = width * pivotX, py = height * pivotY;
        float tx = x, ty = y;
        // Example: width 100, pivotX 0.5, scaleX 2, no rotation gives px 50 and a 2. As an anchor,
        // tx = x - 100, so the pivot lands on x. Otherwise tx = x - 50, so the pivot stays at x +
        // 50 while the object grows around it.
        if (pivotAsAnchor) {
            tx -= a * px + c * py;
            ty -= b * px + d * py;
        } else {
            tx += px - (a * px + c * py);
            ty += py - (b * px + d * py);
        }
        matrix.concat(parent == this ? IDENTITY.matrix : parent.matrix, a, b, c, d, tx, ty);
        version++;
    }
}
