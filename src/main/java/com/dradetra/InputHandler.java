package com.dradetra;

/**
 * An extra input stage DP can hold; DP disposes it with its resources.
 */
public interface InputHandler {
    void dispose();
}
