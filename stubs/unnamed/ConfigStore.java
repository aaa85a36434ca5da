package unnamed;

/**
 * Stand-in for the share/withdraw service's listener: onLoaded after a success, onError with a
 * code and message after a failure.
 */
public interface ConfigStore {
    void onLoaded();

    void onError(int code, String message);
}
