/*
 * Turns any string into standard Base64 of its UTF-8 bytes and back, so decode(encode(s)) returns
 * s; decode throws IllegalArgumentException on input that is not valid Base64.
 */
package com.dradetra;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Encodes stored strings as Base64 of their UTF-8 bytes, and decodes them back: the saved game
 * data and the server time record.
 */
public class StoredTextCodec {
    public static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String decode(String data) {
        return new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8);
    }
}
