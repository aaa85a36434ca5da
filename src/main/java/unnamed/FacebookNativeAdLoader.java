/*
 * Loads one Facebook Audience Network native ad for placementId and relays its callbacks to
 * FacebookAdBase. On success the ad is wrapped in a FacebookNativeAdWrapper, which is also given
 * this loader, then placed in a NativeAdSlot with placement and style and passed to onAdLoaded.
 * Clicks and impressions are forwarded, and each failure path ends in onAdFailed. loadAgain starts
 * no request itself and only calls onAdDismissed.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.RestrictTo;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.support.ads.StringDecoder;

public class FacebookNativeAdLoader extends FacebookAdBase {

    @Override
    String getAdType() {
        return StringDecoder.decode("");
    }

    @Override
    protected void load() {
        loadNativeAd();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void loadAgain() {
        onAdDismissed();
    }

    private void loadNativeAd() {
        final Context context = getContext();
        final NativeAd nativeAd = new NativeAd(context, placementId);

        final NativeAdListener nativeAdListener = new NativeAdListener() {
            // The listener is created per request, so this flag limits failure reports to one per
            // load even if onError fires repeatedly.
            private boolean failed = false;

            @Override
            public void onMediaDownloaded(Ad ad) {
                Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + adError.getErrorMessage());
                if (!failed) {
                    failed = true;
                    StringBuilder msg = new StringBuilder();
                    msg.append(StringDecoder.decode(""));
                    // When adError is null, a fixed suffix replaces the code and message, so
                    // onAdFailed still receives a non-empty text.
                    if (adError != null) {
                        msg.append(adError.getErrorCode()).append(StringDecoder.decode("")).append(adError.getErrorMessage());
                    } else {
                        msg.append(StringDecoder.decode(""));
                    }
                    onAdFailed(msg.toString());
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                // The wrapper receives both this loader and the loaded ad, so the slot's content
                // can refer back to the loader that produced it.
                FacebookNativeAdWrapper wrapper = new FacebookNativeAdWrapper(FacebookNativeAdLoader.this, nativeAd);
                AdRequest<FacebookNativeAdWrapper> slot = new NativeAdSlot(wrapper);
                slot.setPlacementId(placementId);
                slot.setStyle(style);
                FacebookNativeAdLoader.this.onAdLoaded(slot);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                notifyClick();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                notifyImpression();
            }
        };
        try {
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        } catch (Exception e) {
            // An exception while building the config or starting the load is reported as a
            // failure, with a message that may be null.
            onAdFailed(e.getMessage());
        }
    }
}
