package com.dradetra;

/**
 * Marks that a blocking bundle has finished loading; GameRoot makes it once and drops it on dispose.
 */
public class EventDispatcher {
}
