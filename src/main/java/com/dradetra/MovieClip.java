/*
 * setFrame only stores the frame number in frame.
 */
package com.dradetra;

/**
 * A movie clip: plays its frames; setFrame shows one frame.
 */
public class MovieClip extends DisplayObject {
    protected int frame;

    public void setFrame(int frame) {
        this.frame = frame;
    }
}
