/*
 * Declares the single dispose call its holder makes when releasing it.
 */
package com.dradetra;

/**
 * An extra input stage GameRoot can hold; GameRoot disposes it with its resources.
 */
public interface InputHandler {
    void dispose();
}
