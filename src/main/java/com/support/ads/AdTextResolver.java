package com.support.ads;

public final class AdTextResolver {
    private static final unnamed.StringDecoder2 decoder = new unnamed.StringDecoder2();

    public static String resolve(String text) {
        return decoder.decode(text, "DroppingBall");
    }
}
