package com.dradetra;

/**
 * A package item ("pkg/item"), with the physics shapes (physicsShapes) it carries.
 */
public class Ga1Ycc {
    public B2Q[] BLG9;
}
