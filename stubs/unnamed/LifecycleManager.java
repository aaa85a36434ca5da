package unnamed;

import android.content.Context;

/**
 * Stand-in for the install-attribution service: every install is organic (not bought, media
 * source "organic", no campaign), and attribution never changes afterwards.
 */
public final class LifecycleManager {
    private static final String ORGANIC = "organic";
    private static LifecycleManager instance;

    public interface Listener {
        void onStateChanged(LifecycleManager manager);
    }

    public static synchronized LifecycleManager getInstance(Context context) {
        if (instance == null) {
            instance = new LifecycleManager();
        }
        return instance;
    }

    public boolean isBuy() {
        return false;
    }

    public String getMediaSource() {
        return ORGANIC;
    }

    public String getCampaign() {
        return "";
    }

    public String getState() {
        return ORGANIC;
    }

    /** Listeners hear of attribution changes; an organic install has none. */
    public void register(Listener listener, boolean sticky) {
    }
}
