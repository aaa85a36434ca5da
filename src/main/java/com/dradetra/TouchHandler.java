/*
 * Callbacks a TouchEvent's handler implements; each one receives that same event and reads the
 * touch position from its x and y.
 */
package com.dradetra;

/**
 * Touch handler of a display object: acceptsTouch decides whether it takes the touch; onTouchBegin begins,
 * onTouchMove moves and onTouchEnd ends it.
 */
public interface TouchHandler {
    boolean acceptsTouch(TouchEvent event);

    void onTouchBegin(TouchEvent event);

    void onTouchMove(TouchEvent event);

    void onTouchEnd(TouchEvent event);
}
