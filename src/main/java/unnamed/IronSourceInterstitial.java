/*
 * Only showInterstitial has behavior, calling IronSource.showInterstitial; the constructor ignores
 * placementId and onStart is empty.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.ironsource.mediationsdk.IronSource;

public class IronSourceInterstitial {

    public IronSourceInterstitial(@Nullable String placementId) {
    }

    public void onStart() {
    }

    public void showInterstitial() {
        //Call show Interstitial Ad.
        IronSource.showInterstitial();
    }
}
