package com.dradetra;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Encodes stored strings as Base64 of their UTF-8 bytes, and decodes them back: the saved game
 * data and the server time record.
 */
public class W6jafc4D {
    public static String B437x6(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String T31CSh(String data) {
        return new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8);
    }
}
