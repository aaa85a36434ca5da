/*
 * Decodes strings through one shared StringDecoder2 with a fixed key.
 */
package unnamed;

public final class DisplayText {

    private final static StringDecoder2 translator = new StringDecoder2();

    // 使用固定密钥解码字符串
    public static String translate(String english) {
        return translator.decode(english, "DroppingBall");
    }
}
