package com.dradetra;

/**
 * A particle effect read from a Particle Designer .plist file; setContinuous makes it emit continuously.
 */
public class Bd9YHIj extends H457A467 {
    protected final String file;
    protected boolean continuous;

    public Bd9YHIj(String file) {
        this.file = file;
    }

    public void n1B(boolean continuous) {
        this.continuous = continuous;
    }
}
