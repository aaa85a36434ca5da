/*
 * Calls StringCodec.decode twice on an empty input and returns the second result, or the first if
 * the second throws.
 */
package com.telvinia;

public class WarmupHelper {
    public static String warmUp() {
        // This first call is outside the try, so a Throwable here reaches the caller.
        String result = StringCodec.decode("");
        try {
            result = StringCodec.decode("");
        } catch (Throwable ignored) {
        }
        return result;
    }
}
