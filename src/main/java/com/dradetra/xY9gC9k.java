package com.dradetra;

/**
 * An image of a package.
 */
public class xY9gC9k extends H457A467 {
}
