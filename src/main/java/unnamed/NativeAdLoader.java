/*
 * Loads one AppLovin native ad per loadAd call and reports the result to the base controller. Only
 * the first listener callback per load is handled. On success the first ad is wrapped, bound to
 * the shared adConfig and adListener, and passed to onLoaded. On failure the code goes to
 * onLoadFailed. Retry, pause and resume forward to the base class.
 */
package unnamed;

import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.support.ads.StringDecoder;

import java.util.List;

public class NativeAdLoader extends AppLovinAdBase {
    private boolean loadFinished;

    public void retryLoad() {
        reload();
    }

    @Override
    protected void loadAd() {
        final AppLovinSdk sdk = AppLovinSdk.getInstance(getContext());
        // Reset for each load so the listener below reports at most once.
        loadFinished = false;
        sdk.getNativeAdService().loadNextAd(new AppLovinNativeAdLoadListener() {
            @Override
            public void onNativeAdsFailedToLoad(int code) {
                if (loadFinished) {
                    return;
                }
                loadFinished = true;
                onLoadFailed(StringDecoder.decode("") + code);
            }

            @Override
            public void onNativeAdsLoaded(List list) {
                if (loadFinished) {
                    return;
                }
                loadFinished = true;
                // Needs a non-empty list; only element 0 is used and any further ads are ignored.
                AppLovinNativeAd ad = (AppLovinNativeAd) list.get(0);
                NativeAdWrapper adWrapper = new NativeAdWrapper(NativeAdLoader.this, ad);
                LoadedAd<NativeAdWrapper> request = new NativeLoadedAd(adWrapper);
                request.bind(adConfig);
                request.bind(adListener);
                onLoaded(request);
            }
        });
    }

    public void onResumeLoad() {
        super.resumeLoading();
    }

    public void onPause() {
        super.pauseLoading();
    }
}
