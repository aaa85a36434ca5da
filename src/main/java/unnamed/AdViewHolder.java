/*
 * Pairs an AdColony banner view with the ColonyBannerAd that receives its events. A click forwards
 * to the listener's onPause, a shown event to onResume, and destroyAd releases the view. A null
 * listener or view turns these calls into no-ops.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import com.adcolony.sdk.AdColonyAdView;

/**
 * Holds an AdColony banner view together with its listener.
 */
public class AdViewHolder {

    ColonyBannerAd listener;
    public AdColonyAdView adView;

    public AdViewHolder(ColonyBannerAd listener, AdColonyAdView adView) {
        this.adView = adView;
        this.listener = listener;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void onAdClicked() {
        if (listener != null) listener.onPause();
    }

    public void destroyAd() {
        if (adView != null) adView.destroy();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void onAdShown() {
        if (listener != null) listener.onResume();
    }

}
