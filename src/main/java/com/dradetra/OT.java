package com.dradetra;

/**
 * A graph (a drawn shape) of a package.
 */
public class OT extends H457A467 {
}
