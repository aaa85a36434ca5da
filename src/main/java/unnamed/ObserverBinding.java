/*
 * Links an ad status view to the ad manager's listener registry, keyed by the view's current ad
 * info. Most event callbacks are empty; rewarded and show-failed events go to AdListenerDefaults.
 */
package unnamed;

import com.widget.views.AdStatusView;

public class ObserverBinding implements AdEventListener {
    AdStatusView owner;

    public ObserverBinding(AdStatusView owner) {
        this.owner = owner;
    }

    /**
     * The parameter is ignored, and the key comes from owner.adInfo at call time. Nothing happens
     * when that is null. register and unregister use the same key only if owner.adInfo is
     * unchanged between the two calls.
     */
    public void register(AdInfo unused) {
        AdInfo ad = owner.adInfo;
        if (ad != null) {
            int key = ad.getKey();
            AdManager2.getInstance().dispatchListener(key, this);
        }
    }

    public void unregister() {
        AdInfo ad = owner.adInfo;
        if (ad != null) {
            int key = ad.getKey();
            AdManager2.getInstance().queueListener(key, this);
        }
    }

    @Override
    public void onAdImpression(AdInfo info) {

    }

    @Override
    public void onRewarded(AdInfo info, ValueBuilder progress) {
        AdListenerDefaults.onRewarded(this, info, progress);
    }

    @Override
    public void onAdClicked(AdInfo info) {

    }

    @Override
    public void onAdShowFailed(AdInfo info, AdError2 error) {
        AdListenerDefaults.onAdShowFailed(this, info, error);
    }

    @Override
    public void onAdLoadFailed(AdError2 error) {

    }

    @Override
    public void onAdShowed(AdInfo info) {

    }

    @Override
    public void onAdDismissed(AdInfo info) {

    }
}
