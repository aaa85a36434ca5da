package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.unity3d.ads.UnityAds;

public class UnityAdsProvider extends AdCallback {
    private boolean adShown = false;

    private void showAd(Activity activity) {
        getAdSdk().load(activity, appConfig.getGameId(), placementId);
    }

    @Override
    protected void prepare(Activity activity) {
        UnityAdsProvider self = this;
        BaseAdController.runOnUiThread(() -> {
            self.showAd(activity);
        });
    }

    @Override
    void onReady(String placement) {
        if (!TextUtils.isEmpty(placement) && placement.equals(placementId)) {
            if (adShown) {
                return;
            }
            adShown = true;
            AdChecker checker = new AdChecker(this);
            AdRequest<AdChecker> req = new AdCheckRequest(checker);
            req.setPlacementId(placementId);
            req.setCallbackId(callbackId);
            requestAd(req);
        }
    }

    @Override
    void onError(UnityAds.UnityAdsError error, String message) {
        if (adShown) {
            return;
        }
        adShown = true;
        fallbackToNext(message);
    }
}
