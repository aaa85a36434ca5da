package unnamed;

/**
 * 字节数组转 HEX 字符串工具。
 */
public class HexUtil {

    /** 小写 HEX 字符查表 */
    private static final char[] HEX_ARRAY_LOWER = "0123456789abcdef".toCharArray();

    /**
     * 将字节数组转为小写 HEX 字符串。
     *
     * @param bytes 字节数组
     * @return 小写 HEX 字符串，bytes 为 null 时返回 null
     */
    public static String toHex(byte[] bytes) {
        if (bytes == null) return null;
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            chars[i * 2]     = HEX_ARRAY_LOWER[v >>> 4];
            chars[i * 2 + 1] = HEX_ARRAY_LOWER[v & 0x0F];
        }
        return new String(chars);
    }

}
