/*
 * Plain mutable record that pairs a display object with its TouchHandler and carries state flags
 * and a pointer index, starting at -1, all set directly.
 */
package com.dradetra;

/**
 * A touch registration of a display object with its handler; it also carries the current touch
 * position (x, y, in root coordinates).
 */
public class TouchEvent {
    public float x;
    public float y;
    public DisplayObject owner;
    public TouchHandler handler;
    public boolean active = true;
    public boolean enabled = true;
    public boolean looping = true;
    public boolean removeOnComplete;
    public int pointer = -1;

    public void setActive(boolean value) {
        active = value;
    }
}
