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
        return input.toString().trim();
    }

    public static String hash(String text) {
        String ret = "";

        try {
            MessageDigest mDigest = MessageDigest.getInstance(TextDecoder.decode(""));
            mDigest.update(text.getBytes());
            ret = toHexString(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            ret = String.valueOf(text.hashCode());
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 把字节数组转换成 16 进制字符串
     */
    public static final String toHexString(byte[] bArray) {
        StringBuffer sb = new StringBuffer(bArray.length);
        String sTemp;

        for (int i = 0; i < bArray.length; i++) {
            sTemp = Integer.toHexString(0xFF & bArray[i]);
            if (sTemp.length() < 2)
                sb.append(0);
            sb.append(sTemp.toUpperCase());
        }

        return sb.toString();
    }

}
