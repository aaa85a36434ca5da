/*
 * Adapts Vungle's PlayAdCallback to a VungleAd listener for one MREC native ad. setPlacementId
 * must come before loadNativeAd, which creates the ad once and returns the cached one until
 * destroyAd releases it. Start, end, click and error events are forwarded when a listener exists.
 * Viewed, rewarded, left-application and the three-argument end callbacks are ignored.
 */
package unnamed;

import com.vungle.warren.AdConfig;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleNativeAd;
import com.vungle.warren.error.VungleException;

public class VungleNativeAdHolder implements PlayAdCallback {

    private VungleNativeAd nativeAd;
    private String placementId;
    private VungleAd listener;

    public VungleNativeAdHolder(VungleAd ad) {
        this.listener = ad;
    }

    public void destroyAd() {
        if (nativeAd != null) {
            nativeAd.finishDisplayingAd();
            // Clearing the field lets the next loadNativeAd create a fresh ad.
            nativeAd = null;
        }
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void onAdStart(String id) {
        if(listener != null) listener.onAdStarted(id);
    }


    @Override
    public void onAdViewed(String id) {

    }

    @Override
    public void onAdEnd(String id) {
        if (listener != null) listener.onAdEnded(id);
    }

    @Override
    public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {

    }


    @Override
    public void onAdClick(String id) {
        if (listener != null) listener.onAdClicked(id);
    }

    @Override
    public void onAdLeftApplication(String id) {
    }

    @Override
    public void onAdRewarded(String id) {

    }

    @Override
    public void onError(String id, VungleException exception) {
        if (listener != null) listener.onAdPlayError(id,exception);
    }


    public VungleNativeAd loadNativeAd() {
        if (nativeAd == null) {
            AdConfig config = new AdConfig();
            config.setAdSize(AdConfig.AdSize.VUNGLE_MREC);
            // Passing this registers the holder for the ad's play callbacks, which then reach the
            // listener.
            nativeAd = Vungle.getNativeAd(placementId, config, this);
        }
        return nativeAd;
    }
}
