/*
 * Loads a splash ad and relays its lifecycle to the BaseSplashAd callbacks. startSplash uses the
 * current activity, or asks MaActivity for one and reports a load failure if that fails.
 * loadSplashAd creates the SDK splash ad along with a holder. On load, the holder is wrapped in a
 * SplashAdRequest that carries placementId and the splash style, and goes to onLoaded; no fill
 * passes the SDK error description to onLoadFailed. Show, click and dismiss map to onShown,
 * onClicked and onDismissed, and dismissal also releases the holder.
 */
package unnamed;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.common.enum2.Style;
import com.support.ads.TextDecoder;
import com.widget.activity.MaActivity;

/**
 * The splash ads have their own screen to manage.
 * 
 */
public class SplashAdScreen extends BaseSplashAd {

    @Override
    protected void startSplash() {
        Activity activity = getActivity();
        MaActivity.Callback callback = new MaActivity.Callback(){

            @Override
            public void onActivity(Activity activity) {
                loadSplashAd(activity);
            }

            @Override
            public void onFailed() {
                String msg = TextDecoder.decode("");
                onLoadFailed(msg);
            }
        };

        // Without an activity, the callback runs when MaActivity delivers one; otherwise it runs
        // right away on the calling thread.
        if(activity == null) {
            MaActivity.request(AppConfig.getInstance(), callback);
            return;
        }else {
            callback.onActivity(activity);
        }
    }

    /**
     * Loads the splash ad and forwards its events.
     * 
     * @param activity
     */
    private void loadSplashAd(Activity activity) {
        final SplashAdHolder holder = new SplashAdHolder();

        ATSplashAdListener atSplashAdListener = new ATSplashAdListener(){
            @Override
            public void onAdLoaded() {
                Logger.log(TextDecoder.decode(""), TextDecoder.decode(""));
                AdRequest<SplashAdHolder> reqAd = new SplashAdRequest(holder);
                reqAd.setPlacementId(placementId);
                reqAd.setStyle(Style.topon_splash);
                onLoaded(reqAd);
            }

            @Override
            public void onNoAdError(AdError adError) {
                Logger.log(TextDecoder.decode(""), TextDecoder.decode("") + adError.getDesc());
                onLoadFailed(adError.getDesc());
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                Logger.log(TextDecoder.decode(""), TextDecoder.decode(""));
                onShown();
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                Logger.log(TextDecoder.decode(""), TextDecoder.decode(""));
                onClicked();
            }

            @Override
            public void onAdDismiss(ATAdInfo entity) {
                Logger.log(TextDecoder.decode(""), TextDecoder.decode(""));
                onDismissed();
                holder.release();
            }
        };
        ATSplashAd atSplashAd = new ATSplashAd(activity, placementId, atSplashAdListener);
        // The holder gets the ad, activity and owner before loadAd, so it is complete by the time
        // the listener passes it on.
        holder.setAd(atSplashAd);
        holder.setActivity(activity);
        holder.setOwner(this);
        atSplashAd.loadAd();
    }
}
