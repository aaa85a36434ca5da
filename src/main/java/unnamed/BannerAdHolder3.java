package unnamed;

import androidx.annotation.RestrictTo;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.common.enum2.Style;

public class BannerAdHolder3 extends AppLovinAdBase {

    private boolean adLoaded;

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void reloadAd() {
        requestReload();
    }

    @Override
    protected void loadAd() {
        AppLovinAdSize size = AppLovinAdSize.BANNER;
        AppLovinAdSize fromStyle = Style.parseAppLovinBannerSize(getAdConfig().getBannerStyle(placement));
        AppLovinAdSize fromMap = Style.parseAppLovinBannerSize(adParams.getBannerSize());
        if (fromStyle != null) {
            size = fromStyle;
        } else if (fromMap != null) {
            size = fromMap;
        }
        AppLovinAdView adView = new AppLovinAdView(size, getContext());
        final AppLovinAdSize finalSize = size;
        adView.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                if (adLoaded) {
                    return;
                }
                adLoaded = true;

                AppLovinAdHolder holder = new AppLovinAdHolder(BannerAdHolder3.this, adView);
                AdRequest<AppLovinAdHolder> request = new ServicePresenter(holder);
                request.set(adUnitId);
                request.set(finalSize);
                request.set(placement);
                onAdLoaded(request);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                if (adLoaded) {
                    return;
                }
                adLoaded = true;
                onAdFailed(com.support.ads.AdTextResolver.resolve("") + errorCode);
            }
        });
        adView.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {

            }

            @Override
            public void adHidden(AppLovinAd ad) {
                onAdClosed();
            }
        });
        adView.setAdClickListener((ad) -> onAdClicked(ad));
        adView.loadNextAd();
    }

    private void onAdClicked(AppLovinAd ad) {
        notifyClicked();
    }
}
