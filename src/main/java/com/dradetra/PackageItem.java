/*
 * Holds a package item's physics shapes as a public array.
 */
package com.dradetra;

/**
 * A package item ("pkg/item"), with the physics shapes (physicsShapes) it carries.
 */
public class PackageItem {
    public PhysicsShape[] physicsShapes;
}
