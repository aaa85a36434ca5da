/*
 * Shows an ironSource demand-only rewarded video for the placement id passed in; the AdHost
 * argument is discarded and onComplete is empty.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.ironsource.mediationsdk.IronSource;
import com.support.ads.StringCodec;

public class RewardedVideoAdapter {

    private String placementId;

    public RewardedVideoAdapter(AdHost ad, @Nullable String customerId) {
        placementId = customerId;
    }

    public void onComplete() {

    }

    public void show() {
        AdLog.log(StringCodec.decode("") + placementId + StringCodec.decode(""));
        IronSource.showISDemandOnlyRewardedVideo(placementId);    }

}
