package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Common methods to produce hex digests from a byte array. */
public final class HexDigest {

  private static final char[] HEX_DIGITS = {
    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
  };

  private static String toHexDigest(String algorithm, byte[] bytes) {
    return new String(digestHex(algorithm, bytes));
  }

  /**
   * Returns the first 16 bytes as 32 hexadecimal characters.
   */
  private static char[] toHex(byte[] bytes) {
    char[] hexDigits = new char[32];
    for (int i = 0; i < 32; i += 2) {
      int b = bytes[i / 2] >>> 4 & 0xf;
      hexDigits[i] = HEX_DIGITS[b];
      b = bytes[i / 2] & 0xf;
      hexDigits[i + 1] = HEX_DIGITS[b];
    }
    return hexDigits;
  }

  /**
   * Returns the digest of {@code bytes} using {@code algorithm} as hexadecimal characters.
   */
  private static char[] digestHex(String algorithm, byte[] bytes) {
    return toHex(digest(algorithm, bytes));
  }

  /**
   * Returns the hex digest of the bytes.
   */
  public static String hash(byte[] bytes) {
    return toHexDigest(StringCipher.decrypt(""), bytes);
  }

  /**
   * Returns the MessageDigest with the given algorithm.
   */
  private static MessageDigest getDigest(String algorithm) {
    try {
      return MessageDigest.getInstance(algorithm);
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(StringCipher.decrypt("") + algorithm + StringCipher.decrypt(""), e);
    }
  }

  /**
   * Returns the bytes digested with the given algorithm.
   */
  private static byte[] digest(String algorithm, byte[] bytes) {
    return getDigest(algorithm).digest(bytes);
  }

}
