package com.dradetra;

/**
 * An image of a package.
 */
public class PackageImage extends DisplayObject {
}
