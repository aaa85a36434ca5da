/*
 * Requests an AdColony banner for the current placement and reports the outcome through the base
 * class notify methods. The listener turns the first fill or no-fill into a single loaded or
 * failed notification. A filled view is wrapped together with its placement, size and style.
 * Clicks are forwarded, while open, close and leave-application events are only logged.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyZone;
import com.common.enum2.Style;
import com.support.ads.AdsDecoder;

public class ColonyBannerAd extends AdColonySdkInitializer {
    @Override
    protected void loadAd() {
        // Without an app id no request is sent, and the failure is reported straight away.
        if (TextUtils.isEmpty(AppConfig.getAppId())) {
            notifyLoadFailed(AdsDecoder.decode(""));
            return;
        }
        AdColonyAdViewListener viewListener = new AdColonyAdViewListener() {
            // This is set by whichever of fill or no-fill arrives first, so any later fill or
            // no-fill callback for this request is ignored.
            boolean requestHandled = false;
            @Override
            public void onClicked(AdColonyAdView ad) {
                Logger.debug(AdsDecoder.decode(""), AdsDecoder.decode(""));
                notifyClicked();
            }

            @Override
            public void onClosed(AdColonyAdView ad) {
                Logger.debug(AdsDecoder.decode(""), AdsDecoder.decode(""));
            }

            @Override
            public void onLeftApplication(AdColonyAdView ad) {
                Logger.debug(AdsDecoder.decode(""), AdsDecoder.decode(""));
            }

            @Override
            public void onOpened(AdColonyAdView ad) {
                Logger.debug(AdsDecoder.decode(""), AdsDecoder.decode(""));
            }

            @Override
            public void onRequestFilled(AdColonyAdView ad) {
                if (requestHandled){
                   return;
                }
                requestHandled = true;
                AdResult<AdViewHolder> bannerResult = new BannerAdResult(new AdViewHolder(ColonyBannerAd.this, ad));
                bannerResult.setPlacementId(placementId);
                bannerResult.setAdSize(ad.getAdSize());
                bannerResult.setStyle(style);
                notifyLoaded(bannerResult);
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                if (requestHandled){
                    return;
                }
                requestHandled = true;
                notifyLoadFailed(AdsDecoder.decode(""));
            }
        };

        AdColonyAdSize adSize = AdColonyAdSize.BANNER;
        // The size is chosen in this order: the configured size for this style, then the default
        // banner size from adSettings, then BANNER. For example, a style whose size does not parse
        // but whose default does parse uses the default.
        AdColonyAdSize slotSize = Style.parseAdColonyBannerSize(getSizeConfig().getBannerSize(style));
        AdColonyAdSize defaultSize = Style.parseAdColonyBannerSize(adSettings.getDefaultBannerSize());
        if (slotSize != null){
            adSize = slotSize;
        }else if (defaultSize != null){
            adSize = defaultSize;
        }
        AdColony.requestAdView(placementId, viewListener, adSize);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void onResume() {
        notifyClosed();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void onPause() {
        notifyShown();
    }
}
