package com.support.ads;

public final class SupportKeyResolver {
    private static final unnamed.StringDecoder2 decoder = new unnamed.StringDecoder2();

    public static String resolve(String text) {
        return decoder.decode(text, "DroppingBall");
    }
}
