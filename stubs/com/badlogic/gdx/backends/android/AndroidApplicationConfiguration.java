/*
 * Every field starts false or 0, while libGDX starts useAccelerometer and useCompass as true.
 */
package com.badlogic.gdx.backends.android;

/**
 * Stand-in for libGDX's Android backend configuration: the settings GameActivity writes before
 * {@link AndroidApplication#initialize}. The stand-in acts on the wake lock and immersive mode;
 * with no sensors and no GL surface, the sensor and stencil settings change nothing.
 */
public class AndroidApplicationConfiguration {
    public boolean useAccelerometer;
    public boolean useCompass;
    public boolean useImmersiveMode;
    public boolean useWakelock;
    public int stencil;
}
