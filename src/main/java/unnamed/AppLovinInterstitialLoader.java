/*
 * Loads one AppLovin interstitial and reports the outcome through the AppLovinAdBase callbacks.
 * loadAd creates the dialog and attaches display, click and video listeners. Display and click
 * forward to onAdShown, onAdClosed and onAdClicked, while video events are only logged. It then
 * requests an ad. Success packs the dialog, ad and listeners into an InterstitialAdHolder2 for
 * onAdLoaded. Failure sends onAdLoadFailed a message carrying the error code.
 */
package unnamed;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.support.ads.AdStringDecoder;

public class AppLovinInterstitialLoader extends AppLovinAdBase {
    /**
     * Set true by whichever load result arrives first and never reset in this class. After that,
     * every later load callback on this instance is ignored.
     */
    private boolean adLoaded;

    @Override
    protected void loadAd() {
        // The dialog and its listeners are built before the request. The holder passed to
        // onAdLoaded therefore already has them attached.
        final AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(getContext()), getContext());
        final AppLovinAdDisplayListener displayListener = new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                log(AdStringDecoder.decode(""));
                onAdShown();
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                log(AdStringDecoder.decode(""));
                onAdClosed();
            }
        };
        final AppLovinAdClickListener appLovinAdClickListener = new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {
                log(AdStringDecoder.decode(""));
                onAdClicked();
            }
        };
        final AppLovinAdVideoPlaybackListener videoPlaybackListener = new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackBegan(AppLovinAd appLovinAd) {
                log(AdStringDecoder.decode(""));
            }

            @Override
            public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
                log(AdStringDecoder.decode(""));
            }
        };

        interstitialAdDialog.setAdDisplayListener(displayListener);
        interstitialAdDialog.setAdClickListener(appLovinAdClickListener);
        interstitialAdDialog.setAdVideoPlaybackListener(videoPlaybackListener);

        AppLovinAdLoadListener loadListener = new AppLovinAdLoadListener() {

            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                // The first result wins. A success after a failure, or a second success, is
                // dropped.
                if (adLoaded) {
                    return;
                }
                log(AdStringDecoder.decode(""));
                adLoaded = true;
                // The dialog goes into the holder both through the constructor and the dialog
                // field. The listeners are stored too, so the holder owner can reach them later.
                InterstitialAdHolder2 holder = new InterstitialAdHolder2(interstitialAdDialog);
                holder.ad = appLovinAd;
                holder.dialog = interstitialAdDialog;
                holder.displayListener = displayListener;
                holder.clickListener = appLovinAdClickListener;
                holder.videoListener = videoPlaybackListener;
                // Copies the base class's unit id and ad info so the consumer of the holder knows
                // which placement produced the ad.
                holder.setAdUnitId(adUnitId);
                holder.setAdInfo(adInfo);
                onAdLoaded(holder);
            }

            @Override
            public void failedToReceiveAd(int code) {
                if (adLoaded) {
                    return;
                }
                log(AdStringDecoder.decode(""));
                adLoaded = true;
                // The failure message is a decoded prefix followed by the numeric SDK code, for
                // example prefix + 204.
                onAdLoadFailed(AdStringDecoder.decode("") + code);
            }

        };
        // Ids of three characters or fewer count as having no zone. Example: "abc" requests a
        // generic INTERSTITIAL-size ad, while "abcd" loads for that zone id.
        if (adUnitId.length() > 3) {
            AppLovinSdk.getInstance(getContext()).getAdService().loadNextAdForZoneId(adUnitId, loadListener);
        } else {
            AppLovinSdk.getInstance(getContext()).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, loadListener);

        }
    }
}
