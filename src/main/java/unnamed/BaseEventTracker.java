/*
 * Sends analytics through the context's ad manager. logEvent keeps at most the first two values.
 * AdTracker maps shown and report to enterAdScene, and clicked and forward to triggerAdScene.
 */
package unnamed;

import com.draranex.core.AdPointId;
import com.draranex.core.GameContext;

/**
 * Base of the game's analytics reporters: named events go to the platform as play events (513)
 * with up to two values, ad points to the platform's ad-scene tracker.
 */
public class BaseEventTracker {
    protected GameContext context;
    /**
     * An inner-class instance, so it reaches this tracker's context field.
     */
    protected AdTracker adTracker = new AdTracker();

    public BaseEventTracker(GameContext context) {
        this.context = context;
    }

    protected void logEvent(String name, Object... values) {
        // Values past the second are dropped; with no values, both slots are null.
        context.adManager.trackEvent(513, name, values.length > 0 ? values[0] : null,
                values.length > 1 ? values[1] : null, null);
    }

    protected class AdTracker {
        /** The player entered the place of an ad point. */
        public void trackShown(AdPointId id) {
            context.adManager.enterAdScene(id);
        }

        /** The player asked for the ad of an ad point. */
        public void trackClicked(AdPointId id) {
            context.adManager.triggerAdScene(id);
        }

        public void report(AdPointId id) {
            context.adManager.enterAdScene(id);
        }

        public void forward(AdPointId id) {
            context.adManager.triggerAdScene(id);
        }
    }
}
