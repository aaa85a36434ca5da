/*
 * Loads one Facebook Audience Network native banner ad for placementId and relays its callbacks to
 * FacebookAdBase. On success the ad is wrapped in a NativeBannerSlot that carries the placement
 * and style, and the slot goes to onAdLoaded. Clicks and impressions are forwarded as notifyClick
 * and notifyImpression. A failure reported by the SDK listener and an exception thrown while
 * starting the load both end in onAdFailed.
 */
package unnamed;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.support.ads.StringDecoder;

public class FacebookBannerAdLoader extends FacebookAdBase {

    @Override
    String getAdType() {
        return StringDecoder.decode("");
    }

    @Override
    protected void load() {
        final Context context = getContext();
        final NativeBannerAd bannerAd = new NativeBannerAd(context, placementId);

        final NativeAdListener mAdListener = new NativeAdListener() {
            // A new listener is built on every load call, so this flag limits failure reports to
            // one per request even if the SDK calls onError more than once.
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
                    onAdFailed(StringDecoder.decode("") + adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMessage());
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                AdRequest<NativeBannerAd> slot = new NativeBannerSlot(bannerAd);
                slot.setPlacementId(placementId);
                slot.setStyle(style);
                // The outer onAdLoaded is named explicitly because this listener method has the
                // same name and would otherwise call itself.
                FacebookBannerAdLoader.this.onAdLoaded(slot);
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
            bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(mAdListener).build());
        } catch (Exception e) {
            // An exception while building the load config or starting the load is reported as a
            // failure, with a message that may be null.
            onAdFailed(e.getMessage());
        }
    }
}
