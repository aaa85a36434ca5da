/*
 * Decodes like StringCipher, with its own StringDecoder2 instance and the same fixed key.
 */
package unnamed;

public final class StringCipherAlt {
    private static final StringDecoder2 decoder = new StringDecoder2();

    public static String decrypt(String code) {
        return decoder.decode(code, "DroppingBall");
    }
}
