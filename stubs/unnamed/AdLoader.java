/*
 * Both calls go through AdManager2's slot for the key.
 */
package unnamed;

/**
 * Stand-in for the ad SDK's observer registry: {@link #dispatch} attaches an observer to a slot's
 * callbacks and {@link #enqueue} detaches it (ObserverBinding's register and unregister).
 */
public class AdLoader {
    private static final AdLoader instance = new AdLoader();

    public static AdLoader getInstance() {
        return instance;
    }

    public void dispatch(int key, AdEventListener listener) {
        AdManager2.getInstance().getSlot(key).addListener(listener);
    }

    public void enqueue(int key, AdEventListener listener) {
        AdManager2.getInstance().getSlot(key).removeListener(listener);
    }
}
