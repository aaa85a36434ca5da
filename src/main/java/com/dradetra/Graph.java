package com.dradetra;

/**
 * A graph (a drawn shape) of a package.
 */
public class Graph extends DisplayObject {
}
