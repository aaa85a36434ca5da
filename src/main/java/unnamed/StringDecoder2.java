/*
 * decode never reads key and returns the same String object it was given.
 */
package unnamed;

/**
 * The string cipher behind the app's decoders (StringCipher, DisplayText, ...). Its algorithm is
 * not in the sources and is not written: every text is handed back unchanged.
 */
public final class StringDecoder2 {
    public String decode(String input, String key) {
        return input;
    }
}
