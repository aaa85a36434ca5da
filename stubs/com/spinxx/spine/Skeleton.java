/*
 * Starts as the identity with zero translation.
 */
package com.spinxx.spine;

/**
 * Stand-in for the changed Spine runtime's skeleton: its world affine transform (a, b, c, d and the
 * translation worldX, worldY), written by SpineActor, and the setup-pose and world-update calls,
 * which have no bones to act on.
 */
public class Skeleton {
    public float a = 1, b, c, d = 1, worldX, worldY;

    public void setToSetupPose() {
    }

    public void updateWorldTransform() {
    }
}
