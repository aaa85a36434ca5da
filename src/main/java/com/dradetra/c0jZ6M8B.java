package com.dradetra;

/**
 * Touch handler of a display object: acceptsTouch decides whether it takes the touch; onTouchBegin begins,
 * onTouchMove moves and onTouchEnd ends it.
 */
public interface c0jZ6M8B {
    boolean no2(jzP event);

    void T31CSh(jzP event);

    void ml(jzP event);

    void B437x6(jzP event);
}
