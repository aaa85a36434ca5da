/*
 * Pairs an AppLovin ad view with the banner holder to notify: destroy tears down the view and
 * notifyClosed asks the holder to reload an ad, each doing nothing when its reference is null.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import com.applovin.adview.AppLovinAdView;

/**
 * applovin广告holder，存储callback与adview。
 */
public class AppLovinAdHolder {


    /**
     * 底层的adview
     */

    public AppLovinAdView adView;
    /**
     * 处理广告被关闭的事件
     */
    BannerAdHolder3 callback;

    public AppLovinAdHolder(BannerAdHolder3 holder, AppLovinAdView view) {
        adView = view;
        callback = holder;
    }

    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void notifyClosed() {
        if (callback != null) {
            callback.reloadAd();
        }
    }


}
