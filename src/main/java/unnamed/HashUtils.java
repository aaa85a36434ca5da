/*
 * String helpers: trimming that accepts null, and a message-digest hash written as uppercase hex,
 * with a decimal hashCode string used when the digest algorithm is unavailable.
 */
package unnamed;

import com.support.ads.TextDecoder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    static {
        TextDecoder.decode("");
    }

    public static String toTrimmedString(Object input) {
        if (input == null) {
            input = "";
        }
        // Null becomes an empty string, so the result is never null.
        return input.toString().trim();
    }

    public static String hash(String text) {
        String ret = "";

        try {
            MessageDigest digest = MessageDigest.getInstance(TextDecoder.decode(""));
            digest.update(text.getBytes());
            ret = toHexString(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            ret = String.valueOf(text.hashCode());
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 把字节数组转换成 16 进制字符串
     */
    public static final String toHexString(byte[] bytes) {
        StringBuffer sb = new StringBuffer(bytes.length);
        String hex;

        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF removes sign extension, so byte -1 gives "ff" rather than
            // "ffffffff". Byte 10 gives "a", which the next step pads to "0A".
            hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() < 2)
                sb.append(0);
            sb.append(hex.toUpperCase());
        }

        return sb.toString();
    }

}
