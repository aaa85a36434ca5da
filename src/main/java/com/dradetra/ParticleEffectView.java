/*
 * Keeps the effect file name given at construction and a continuous flag, which setContinuous only
 * stores.
 */
package com.dradetra;

/**
 * A particle effect read from a Particle Designer .plist file; setContinuous makes it emit continuously.
 */
public class ParticleEffectView extends DisplayObject {
    protected final String file;
    protected boolean continuous;

    public ParticleEffectView(String file) {
        this.file = file;
    }

    public void setContinuous(boolean continuous) {
        this.continuous = continuous;
    }
}
