package com.dradetra;

/**
 * Marks that a blocking bundle has finished loading; DP makes it once and drops it on dispose.
 */
public class EventDispatcher {
}
