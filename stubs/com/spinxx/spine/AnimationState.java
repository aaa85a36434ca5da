/*
 * update only sums the deltas.
 */
package com.spinxx.spine;

/**
 * Stand-in for the changed Spine runtime's animation state (spine data are not shipped): it only
 * keeps the time it has been advanced by.
 */
public class AnimationState {
    public float time;

    public void update(float delta) {
        time += delta;
    }
}
