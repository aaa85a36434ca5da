/*
 * Loads a Vungle ad for adUnitId and turns the SDK's callbacks into the base class's
 * notifications. load fails at once when the SDK is not initialized. On success it wraps a
 * VungleNativeAdHolder built around this object in a VungleSlot tagged with the unit and source.
 * The public onAd methods forward playback start, end, error and click.
 */
package unnamed;

import com.support.ads.StringDecoder;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleAd extends AbstractVungleProvider {

    @Override
    public void load() {
        if (!Vungle.isInitialized()) {
            notifyLoadFailed(StringDecoder.decode(""));
            return;
        }
        Vungle.loadAd(adUnitId, new LoadAdCallback() {
            @Override
            public void onAdLoad(String id) {
                VungleNativeAdHolder ad = new VungleNativeAdHolder(VungleAd.this);
                ad.setPlacementId(adUnitId);
                LoadedAd<VungleNativeAdHolder> wrapper = new VungleSlot(ad);
                wrapper.setAdUnitId(adUnitId);
                wrapper.setAdSource(adSource);

                notifyLoaded(wrapper);
            }

            @Override
            public void onError(String placementId, VungleException exception) {

                // With a null exception, only StringDecoder text is reported; otherwise the text
                // includes the exception code and its localized message.
                notifyLoadFailed(StringDecoder.decode("") + (exception != null ? (exception.getExceptionCode() + StringDecoder.decode("") + exception.getLocalizedMessage()) : StringDecoder.decode("")));
            }
        });
    }

    public void onAdStarted(String placementId) {
        notifyShown();
    }

    public void onAdEnded(String placementId) {
        notifyClosed();
    }

    /**
     * Play errors are reported through notifyLoadFailed, formatted the same way as load errors.
     */
    public void onAdPlayError(String placementId, VungleException e) {
        notifyLoadFailed(StringDecoder.decode("") + (e != null ? (e.getExceptionCode() + StringDecoder.decode("") + e.getLocalizedMessage()) : StringDecoder.decode("")));
    }

    public void onAdClicked(String placementId) {
        notifyClicked();

    }
}
