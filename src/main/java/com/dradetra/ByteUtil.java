/*
 * Returns the given byte array itself; convert neither copies nor changes it.
 */
package com.dradetra;

/**
 * Decoder of the .jnxt text files; it hands the bytes back unchanged.
 */
public final class ByteUtil {
    private ByteUtil() {
    }

    public static byte[] convert(byte[] data) {
        return data;
    }
}
