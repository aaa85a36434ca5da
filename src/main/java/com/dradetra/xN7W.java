package com.dradetra;

/**
 * A movie clip: plays its frames; setFrame shows one frame.
 */
public class xN7W extends H457A467 {
    protected int frame;

    public void n1B(int frame) {
        this.frame = frame;
    }
}
