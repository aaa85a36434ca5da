/*
 * Asks the ad SDK to show a rewarded video for the stored placement. The show method always
 * returns false.
 */
package unnamed;

import com.chartboost.sdk.Chartboost;

public class RewardedVideoAd2 {
    public String placement;

    public RewardedVideoAd2(String placement) {
        this.placement = placement;
    }

    public boolean showRewardedAd() {
        Chartboost.showRewardedVideo(this.placement);
        return false;
    }
}
