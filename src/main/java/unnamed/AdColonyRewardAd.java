/*
 * Requests an AdColony rewarded interstitial for zoneId and reports the outcome to the base class.
 * A filled request is wrapped as an AdColonyInterstitialAd carrying this owner, zone and reward
 * config, and is passed to notifyReady. A not-filled request goes to notifyFailed and drops the
 * global reward listener. A reward event or a close calls preloadAd, which pushes a single empty
 * result through notifyResult.
 */
package unnamed;

import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.support.ads.StringCodec;

public class AdColonyRewardAd extends AdColonySdkInitializer {

    /**
     * Set on the first preloadAd call and never reset here, so notifyResult fires at most once per
     * instance even when both a reward and a close arrive.
     */
    private boolean adRequested = false;

    private void preloadAd(){
        if(!adRequested) {
            adRequested = true;
            ValueBuilder reward = new ValueBuilder();
            reward.setValue(null);
            notifyResult(reward);
        }
    }

    @Override
    protected void loadAd() {
        // With no configured zone id, the load fails at once and no SDK call is made.
        if(TextUtils.isEmpty(AppConfig.getZoneId())){
            notifyFailed(StringCodec.decode(""));
            return;
        }
        AdColonyInterstitialListener adColonyInterstitialListener = new AdColonyInterstitialListener() {
            // Only the first fill or no-fill callback for this request is forwarded; any later one
            // returns early.
            boolean handled = false;

            @Override
            public void onClicked(AdColonyInterstitial ad) {
                Logger.log(StringCodec.decode(""), StringCodec.decode("") + ad.getZoneID());
                onAdClicked();
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                Logger.log(StringCodec.decode(""), StringCodec.decode("") + ad.getZoneID());
                preloadAd();
                onAdClosed();
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                notifyExpiring(StringCodec.decode(""));
                // notifyExpired is sent only if readyFlag is already set; notifyExpiring is sent
                // either way.
                if (readyFlag.get()) {
                    notifyExpired(StringCodec.decode(""));
                }
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                Logger.log(StringCodec.decode(""), StringCodec.decode("") + ad.getZoneID());
                onAdOpened();
            }

            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                Logger.log(StringCodec.decode(""), StringCodec.decode("") + ad.getZoneID());
                if(handled) return;
                handled = true;
                AdColonyInterstitialAd rewardAd = new AdColonyInterstitialAd(ad);
                rewardAd.setOwner(AdColonyRewardAd.this);
                rewardAd.setZoneId(zoneId);
                rewardAd.setRewardConfig(rewardConfig);
                notifyReady(rewardAd);
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                Logger.log(StringCodec.decode(""), StringCodec.decode("") + zone.getZoneID());
                if(handled) return;
                handled = true;
                notifyFailed(StringCodec.decode(""));
                // The reward listener is global to the SDK, so it is cleared here because this
                // request produced no ad.
                AdColony.removeRewardListener();
            }
        };

        AdColonyRewardListener adColonyRewardListener = this::onRewardEarned;

        AdColonyAppOptions adColonyAppOptions = new AdColonyAppOptions();
        adColonyAppOptions.setAppOrientation(0);
        AdColony.setAppOptions(adColonyAppOptions);

        // The reward listener is set before the request so that it is in place before any ad from
        // this request can be shown.
        AdColony.setRewardListener(adColonyRewardListener);
        AdColony.requestInterstitial(zoneId, adColonyInterstitialListener);
    }

    private void onRewardEarned(AdColonyReward reward) {
        Logger.log(StringCodec.decode(""), StringCodec.decode("") + reward.getZoneID());
        preloadAd();
    }

}
