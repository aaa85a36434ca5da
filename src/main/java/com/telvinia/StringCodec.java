/*
 * Wraps one shared StringDecoder2 and decodes every input with the same fixed second argument.
 */
package com.telvinia;

import unnamed.StringDecoder2;

public final class StringCodec {
    private final static unnamed.StringDecoder2 decoder = new unnamed.StringDecoder2();
    public static String decode(String input) {
        return decoder.decode(input, "DroppingBall");
    }
}
