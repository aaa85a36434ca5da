/*
 * Decrypts strings with one shared StringDecoder2 instance and a fixed built-in key.
 */
package unnamed;

public final class KeyedStringCodec {
    private static final StringDecoder2 codec = new StringDecoder2();

    public static String decrypt(String data) {
        return codec.decode(data, "kuihua");
    }
}
