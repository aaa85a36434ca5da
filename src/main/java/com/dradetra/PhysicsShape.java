/*
 * Plain public fields with no behaviour of their own; every field starts at zero or false.
 */
package com.dradetra;

/**
 * One physics shape of a package item: a quad at (x + offsetX, y + offsetY) of size width x height,
 * made a circle when circle is set or a box when box is set.
 */
public class PhysicsShape {
    public float x, y;
    public float offsetX, offsetY;
    public float width, height;
    public boolean circle;
    public boolean box;
}
