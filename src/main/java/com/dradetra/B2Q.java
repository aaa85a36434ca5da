package com.dradetra;

/**
 * One physics shape of a package item: a quad at (x + offsetX, y + offsetY) of size width x height,
 * made a circle when circle is set or a box when box is set.
 */
public class B2Q {
    public float no2, T31CSh;
    public float v1, x848;
    public float ml, B437x6;
    public boolean n1B;
    public boolean f26A5;
}
