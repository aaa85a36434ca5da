package com.dradetra;

/**
 * Touch handler of a display object: no2 decides whether it takes the touch; T31CSh begins,
 * ml moves and B437x6 ends it.
 */
public interface c0jZ6M8B {
    boolean no2(jzP event);

    void T31CSh(jzP event);

    void ml(jzP event);

    void B437x6(jzP event);
}
