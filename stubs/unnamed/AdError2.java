/*
 * Only toString exposes the code and message.
 */
package unnamed;

/** Stand-in for the ad SDK's error: a code and a message. */
public class AdError2 {
    private final int code;
    private final String message;

    public AdError2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError2{" + code + ", " + message + "}";
    }
}
