/*
 * Loads a Pangle full-screen video ad, which needs an Activity. load uses the activity from
 * getActivity, or asks MaActivity to obtain one, and reports failure if that cannot be done.
 * loadFullScreenAd builds the AdSlot, creates an empty FullScreenAdRequest and starts the SDK
 * load. The ad object is stored in the request when onFullScreenVideoAdLoad fires, but success is
 * reported only when onFullScreenVideoCached fires, after placement and style are set. Show-time
 * events map click, show and close to notifyClick, notifyImpression and onAdDismissed.
 */
package unnamed;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.common.enum2.Style;
import com.support.ads.StringDecoder;
import com.widget.activity.MaActivity;

public class InterstitialVideoAd extends FullScreenAdBase{



    @Override
    protected void load() {
        MaActivity.ActivityCallback res = new MaActivity.ActivityCallback() {
            @Override
            public void onActivityReady(Activity activity) {
                loadFullScreenAd(activity);
            }

            @Override
            public void onActivityFailed() {
                String err = StringDecoder.decode("");
                onAdFailed(err);
            }
        };
        Activity resumedActivity = getActivity();
        if (resumedActivity == null) {
            // no current activity, obtain one through MaActivity
            MaActivity.obtainActivity(AppConfig.getContext(), res);
        } else {
            // The callback is invoked directly so that both ways of getting an activity continue
            // through the same onActivityReady path.
            res.onActivityReady(resumedActivity);
        }
    }

    private void loadFullScreenAd(Activity activity) {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementId)//广告位id
                .setExpressViewAcceptedSize(AdSize.getWidth(), AdSize.getHeight())
                .setSupportDeepLink(true)
                .setOrientation(1)

                .build();

        // The request starts without an ad and is filled in onFullScreenVideoAdLoad, so it holds
        // one only if that callback runs before onFullScreenVideoCached reports success.
        final FullScreenAdRequest ttRequest = new FullScreenAdRequest(null);
        ttRequest.setActivity(activity);
        //step2:请求广告
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {


            @Override
            public void onAdVideoBarClick() {
                Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
                notifyClick();
            }

            @Override
            public void onAdShow() {
                Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
                notifyImpression();
            }

            @Override
            public void onAdClose() {
                Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
                onAdDismissed();
            }

            @Override
            public void onVideoComplete() {
                Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            }


            @Override
            public void onSkippedVideo() {
                Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        };


        TTAdNative.FullScreenVideoAdListener loadListener = new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Logger.debug(StringDecoder.decode(""),
                        StringDecoder.decode("") + code + StringDecoder.decode("") + message);
                // Only the message reaches onAdFailed; the numeric code appears only in the log
                // line.
                onAdFailed(message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Logger.debug(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                // The interaction listener is attached to each loaded ad, so its click, show and
                // close events reach this loader when the ad is shown.
                ad.setFullScreenVideoAdInteractionListener(interactionListener);
                ttRequest.setAd(ad);
            }

            @Override
            public void onFullScreenVideoCached() {
                Logger.debug(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                ttRequest.setPlacementId(placementId);
                ttRequest.setStyle(Style.pangle_full_video);
                // Success is reported only here, after caching, so the request handed on carries a
                // video that has finished caching.
                onAdLoaded(ttRequest);
            }
        };


        // The call returns immediately, and every result arrives later through loadListener.
        mTTAdNative.loadFullScreenVideoAd(adSlot, loadListener);


    }
}
