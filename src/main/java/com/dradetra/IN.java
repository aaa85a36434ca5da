package com.dradetra;

import com.badlogic.gdx.math.MathUtils;

/**
 * A display object's geometry: position, size (width x height), scale, skew, rotation in degrees and
 * pivot (pivotX, pivotY as fractions of the size; pivotAsAnchor makes the pivot also the anchor). update(parent)
 * recomputes the world matrix; version counts the recomputations.
 */
public class IN {
    public static final IN IDENTITY = new IN();

    public float x, y;
    public float lM3we57, S91;
    public float scaleX = 1, scaleY = 1;
    public float skewX, skewY;
    public float rotation;
    public float s84, xu5s57Ba;
    public boolean BLG9;
    public float touchScale = 1;
    public boolean needsUpdate;
    public int changeCount;
    public int parentIndex = -1;
    public int ml;
    public final GYx3p90 no2 = new GYx3p90();
    private int appliedChange = -1;
    private int parentVersion = -1;
    private IN appliedParent;

    public void no2(IN parent) {
        if (appliedChange == changeCount && appliedParent == parent && parentVersion == parent.ml)
            return;
        appliedChange = changeCount;
        appliedParent = parent;
        parentVersion = parent.ml;
        needsUpdate = false;
        float rad = rotation * MathUtils.degreesToRadians;
        float cos = MathUtils.cos(rad + skewY * MathUtils.degreesToRadians);
        float sin = MathUtils.sin(rad + skewY * MathUtils.degreesToRadians);
        float cos2 = MathUtils.cos(rad + skewX * MathUtils.degreesToRadians);
        float sin2 = MathUtils.sin(rad + skewX * MathUtils.degreesToRadians);
        float a = cos * scaleX, b = sin * scaleX, c = -sin2 * scaleY, d = cos2 * scaleY;
        float px = lM3we57 * s84, py = S91 * xu5s57Ba;
        float tx = x, ty = y;
        if (BLG9) {
            tx -= a * px + c * py;
            ty -= b * px + d * py;
        } else {
            tx += px - (a * px + c * py);
            ty += py - (b * px + d * py);
        }
        no2.concat(parent == this ? IDENTITY.no2 : parent.no2, a, b, c, d, tx, ty);
        ml++;
    }
}
