package com.dradetra;

/**
 * One physics shape of a package item: a quad at (no2 + v1, T31CSh + x848) of size ml x B437x6,
 * made a circle when n1B is set or a box when f26A5 is set.
 */
public class B2Q {
    public float no2, T31CSh;
    public float v1, x848;
    public float ml, B437x6;
    public boolean n1B;
    public boolean f26A5;
}
