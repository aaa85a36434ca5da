/*
 * Holds an interstitial ad and the activity to show it on. show() succeeds only when both are set,
 * and clear() drops both references.
 */
package unnamed;

import android.app.Activity;

import com.anythink.interstitial.api.ATInterstitial;
import com.support.ads.StringDecoder;

public class InterstitialHolder {

    ATInterstitial interstitialAd;
    Activity activity;

    public InterstitialHolder(ATInterstitial interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    public void clear() {
        activity = null;
        interstitialAd = null;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    public void setListener(final AdListener listener) {
    }

    /**
     * With no ad it returns false. With an ad but no activity it logs a warning and returns false.
     * Otherwise it shows the ad on the activity and returns true.
     */
    public boolean show() {
        if (interstitialAd != null) {
            if (activity == null) {
                Logger.warn(StringDecoder.decode(""), StringDecoder.decode(""));
                return false;
            }
            interstitialAd.show(activity);
            return true;
        }
        return false;
    }
}
