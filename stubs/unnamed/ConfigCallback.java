/*
 * ConfigRepository calls this on the main thread.
 */
package unnamed;

/**
 * Stand-in for the remote switch service's callback: told when the config of a switch id has
 * been requested (see ConfigRepository).
 */
public interface ConfigCallback {
    void onSwitchResult(int id, boolean success);
}
