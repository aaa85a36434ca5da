/*
 * Holds an AppLovin MAX rewarded ad. show calls showAd, and destroy releases the ad when present
 * and then runs the base holder's cleanup. onAd does nothing.
 */
package unnamed;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxRewardedAd;

public class MaxRewardedHolder extends AdHolder<MaxRewardedAd> {

    public MaxRewardedHolder(MaxRewardedAd ad) {
        super(ad);
    }

    @Override
    public void show() {
        ad.showAd();
    }

    public void onAd(MaxAd ad) {

    }

    @Override
    protected void destroy() {
        if (ad != null) {
            ad.destroy();
        }
        super.destroy();
    }
}
