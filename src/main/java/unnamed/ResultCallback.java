package unnamed;

/**
 * Callback interface that reports either a success payload or an error message.
 */
public interface ResultCallback {
    void onSuccess(String payload);
    void onError(String message);
}
