/*
 * Shows an ironSource demand-only interstitial for the placement id supplied at construction; the
 * ad argument is not kept and onComplete does nothing.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.ironsource.mediationsdk.IronSource;
import com.support.ads.StringCodec;

public class InterstitialAdapter{

    private String placementId;

    public InterstitialAdapter(IronSourceDemandOnlyInterstitialAd ad, @Nullable String customerId) {
        // May be null, because the id is marked nullable and is stored as given.
        placementId = customerId;
    }

    public void show() {
        AdLog.log(StringCodec.decode("") + placementId + StringCodec.decode(""));
        IronSource.showISDemandOnlyInterstitial(placementId);
    }

    public void onComplete() {

    }

}
