package com.dradetra;

/**
 * A touch registration of a display object with its handler; it also carries the current touch
 * position (x, y, in root coordinates).
 */
public class jzP {
    public float n1B;
    public float f26A5;
    public H457A467 owner;
    public c0jZ6M8B handler;
    public boolean playing = true;
    public boolean enabled = true;
    public boolean looping = true;
    public boolean removeOnComplete;
    public int pointer = -1;

    public void setPlaying(boolean value) {
        playing = value;
    }
}
