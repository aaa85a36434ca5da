package unnamed;

/** Stand-in for the share SDK's error reporting: a failed share channel is logged (no server). */
public class ShareErrors {
    public static void report(String channel) {
        Logger.warn("ShareErrors", "share failed: " + channel);
    }
}
