/*
 * Delegates to one static StringDecoder2, passing the text and "DroppingBall", and returns the
 * result unchanged.
 */
package com.support.ads;

public final class TextDecoder {
    private static final unnamed.StringDecoder2 decoder = new unnamed.StringDecoder2();

    public static String decode(String text) {
        return decoder.decode(text, "DroppingBall");
    }
}
