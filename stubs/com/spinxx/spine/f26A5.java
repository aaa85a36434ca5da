package com.spinxx.spine;

/**
 * Stand-in for the changed Spine runtime's skeleton: its world affine transform (the fields in the
 * order a, b, c, d, then the translation x, y), written by SpineActor, and the setup-pose and
 * world-update calls, which have no bones to act on.
 */
public class f26A5 {
    public float n1B = 1, f26A5, v1, x848 = 1, ml, B437x6;

    public void T31CSh() {
    }

    public void ml() {
    }
}
