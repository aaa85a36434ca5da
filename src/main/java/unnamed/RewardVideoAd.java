/*
 * Loads a rewarded video ad for the placement and maps the SDK listener events onto the base class
 * notify methods. Loading needs an Activity. The current top activity is used when there is one;
 * otherwise MaActivity is started, and its callback either supplies an activity or reports the
 * load as failed. A loaded ad is wrapped in a RewardVideoHolder that carries this loader and the
 * activity, then reported as a RewardAdResult.
 */
package unnamed;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.common.enum2.Style;
import com.support.ads.AdsDecoder;
import com.widget.activity.MaActivity;

public class RewardVideoAd extends BaseRewardPage {

    public RewardVideoAd() {

    }

    @Override
    protected void loadAd() {
        MaActivity.ActivityCallback callback = new MaActivity.ActivityCallback() {
            @Override
            public void onActivity(Activity activity) {
                loadRewardVideo(activity);
            }

            @Override
            public void onUnavailable() {
                String errorValue = AdsDecoder.decode("");
                notifyLoadFailed(errorValue);
            }
        };
        Activity topActivity = getTopActivity();
        // Both branches end in the same callback, so loadRewardVideo runs either at once or after
        // MaActivity delivers an activity.
        if (topActivity == null) {
            MaActivity.start(AppConfig.getContext(), callback);
        } else {
            callback.onActivity(topActivity);
        }
    }

    private void loadRewardVideo(Activity act) {
        // The listener captures this instance and, once the ad has loaded, wraps this same
        // instance in the holder.
        final ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(act, placementId);
        rewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onReward(ATAdInfo atAdInfo) {
                /*
                奖励回调
                 */
                Logger.info(AdsDecoder.decode(""), AdsDecoder.decode(""));
                // Every reward is reported with a new, empty ValueBuilder; the SDK ad info is not
                // passed on.
                notifyRewarded(new ValueBuilder());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                /*
                播放关闭
                 */
                Logger.info(AdsDecoder.decode(""), AdsDecoder.decode(""));
                notifyClosed();
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                /*
                加载失败
                 */
                Logger.info(AdsDecoder.decode(""), AdsDecoder.decode("") + adError.printStackTrace());
                // Load failures report the SDK code and description joined by a space, so code 3
                // with description "no fill" gives "3 no fill".
                notifyLoadFailed(adError.getCode() +" "+adError.getDesc());
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                /*
                加载成功
                 */
                Logger.info(AdsDecoder.decode(""), AdsDecoder.decode(""));
                // The holder keeps this loader and the activity the ad was loaded with. The result
                // is tagged with the placement id and the fixed rewarded-video style.
                RewardVideoHolder holder = new RewardVideoHolder(rewardVideoAd);
                holder.setOwner(RewardVideoAd.this);
                holder.setActivity(act);
                AdResult<RewardVideoHolder> request = new RewardAdResult(holder);
                request.setPlacementId(placementId);
                request.setStyle(Style.topon_rewards_video);
                notifyLoaded(request);
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                /*
                点击事件
                 */
                Logger.info(AdsDecoder.decode(""), AdsDecoder.decode(""));
                notifyClicked();
            }

            // Play end only logs. Completion reaches the base class only through onReward and
            // onRewardedVideoAdClosed.
            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                /*
                播放完成
                 */
                Logger.info(AdsDecoder.decode(""), AdsDecoder.decode(""));
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                /*
                播放失败
                 */
                Logger.info(AdsDecoder.decode(""), AdsDecoder.decode("") + adError.printStackTrace());
                // Show failures pass only the description, unlike load failures, which also
                // include the code.
                notifyShowFailed(adError.getDesc());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                /*
                播放开始
                 */
                Logger.info(AdsDecoder.decode(""), AdsDecoder.decode(""));
                notifyShown();
            }
        });
        rewardVideoAd.load();
    }
}
