package com.badlogic.gdx.backends.android;

/**
 * Stand-in for libGDX's Android backend configuration: the settings GameActivity hands to
 * {@link AndroidApplication#initialize}. There are no sensors and no GL surface here, so the
 * sensor and stencil settings are kept but change nothing.
 */
public class AndroidApplicationConfiguration {
    public boolean useAccelerometer = true;
    public boolean useCompass = true;
    /** Hides the status and navigation bars (immersive sticky) while the game runs. */
    public boolean useImmersiveMode = false;
    /** Keeps the screen on while the game runs. */
    public boolean useWakelock = false;
    public int stencil = 0;
}
