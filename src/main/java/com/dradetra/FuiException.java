/*
 * Unchecked error thrown by the package loader and the resource registry for unusable files or
 * items.
 */
package com.dradetra;

/**
 * A UI package or item that cannot be used.
 */
public class FuiException extends RuntimeException {
    public FuiException(String message) {
        super(message);
    }
}
