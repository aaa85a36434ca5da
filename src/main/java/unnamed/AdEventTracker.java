/*
 * Forwards game and ad events to helpers inherited from BaseEventTracker. Ad point shows and
 * clicks go to adTracker, keyed by AdPointId. Package, gift, rule and refresh events go through
 * logEvent under a fixed event name, with up to two numeric arguments.
 */
package unnamed;

import com.draranex.core.AdPointId;

public class AdEventTracker extends BaseEventTracker {
    public AdEventTracker(com.draranex.core.GameContext context) {
        super(context);
    }

    public void reportAdPointShown(AdPointId id) {
        adTracker.trackShown(id);
    }

    public void reportPackageShow() {
        logEvent("package_show");
    }

    public void reportAdPointClicked(AdPointId id) {
        adTracker.trackClicked(id);
    }

    public void reportGiftLocked() {
        logEvent("gift_lock_s");
    }

    public void reportGift(int id) {
        logEvent("gift_s", id);
    }

    public void reportRule(int id) {
        logEvent("rule_s", id);
    }

    public void reportGiftCount(int giftID, float count) {
        logEvent("gift_c", giftID, count);
    }

    public void reportPackage(int packageType, int state) {
        logEvent("package_s", packageType, state);
    }

    public void reportRefresh() {
        logEvent("refresh_c");
    }

    /**
     * Takes a player but records nothing, so calling it has no effect.
     */
    public void reportConfig(com.draranex.core.Player player) {
    }
}
