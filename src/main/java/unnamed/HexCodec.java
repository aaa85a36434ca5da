/*
 * Converts between byte arrays, hex strings and strings in the platform default charset. Each byte
 * becomes two characters taken from HEX_CHARS, high nibble first, and the reverse parses each pair
 * as base 16.
 */
package unnamed;

import android.text.TextUtils;

public class HexCodec {

    private final static String HEX_CHARS = DisplayText.translate("");
    
    /**
     * 十六进制字符串转bytes
     */
    public static byte[] hexToBytes(String hexStr) {
        // The length is halved with integer division, so an odd last character is ignored: "abc"
        // yields one byte from "ab". byteValue wraps values over 127, so "ff" gives -1. A pair
        // that is not valid hex makes Integer.valueOf throw NumberFormatException.
        byte[] temp = new byte[hexStr.length() / 2];
        for (int i = 0; i < temp.length; i++) {
            temp[i] = Integer.valueOf(hexStr.substring(i * 2, i * 2 + 2), 16).byteValue();
        }
        return temp;
    }

    /**
     * 字符串 转 16进制
     */
    public static String stringToHex(String str){
        // Null or empty input is returned unchanged rather than converted.
        if (TextUtils.isEmpty(str))return str;
        return bytesToHex(str.getBytes());
    }

    /**
     * 16进制 转 字符串
     */
    public static String hexToString(String str){
        if (TextUtils.isEmpty(str))return str;
        return new String(hexToBytes(str));
    }

    /**
     * bytes转十六进制字符串
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        } else {
            StringBuffer sb = new StringBuffer(bytes.length * 2);
            for (int i = 0; i < bytes.length; i++) {
                byteToHex(sb, bytes[i]);
            }
            return sb.toString();
        }
    }

    /**
     * byte转16进制
     */
    private static void byteToHex(StringBuffer sb, byte b) {
        // The shift on a signed byte fills with sign bits, and the 0x0f mask keeps only bits 4 to
        // 7, so -1 (0xFF) gives index 15 for both characters.
        sb.append(HEX_CHARS.charAt((b >> 4) & 0x0f));
        sb.append(HEX_CHARS.charAt(b & 0x0f));
    }
}
