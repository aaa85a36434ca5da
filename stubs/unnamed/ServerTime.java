package unnamed;

/**
 * Stand-in for the server clock (a Kotlin object, hence INSTANCE). The stand-in server runs on
 * this host, so its clock is the host's clock and is always in sync.
 */
public final class ServerTime {
    public static final ServerTime INSTANCE = new ServerTime();

    private ServerTime() {
    }

    public boolean isSynced() {
        return true;
    }

    public long getServerTimeMillis() {
        return System.currentTimeMillis();
    }
}
