/*
 * Unity Ads placement callback that loads an ad on the UI thread and reports only the first
 * outcome. A ready signal for this placement becomes an AdCheckRequest carrying the placement and
 * callback ids. An error falls back to the next provider with its message. resultReported blocks
 * any later ready or error callback.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.unity3d.ads.UnityAds;

public class UnityAdsProvider extends AdCallback {
    private boolean resultReported = false;

    private void requestUnityAd(Activity activity) {
        getAdSdk().load(activity, appConfig.getGameId(), placementId);
    }

    @Override
    protected void prepare(Activity activity) {
        BaseAdController.runOnUiThread(() -> {
            requestUnityAd(activity);
        });
    }

    @Override
    void onReady(String placement) {
        // Ready events for an empty or different placement are ignored and leave the flag unset.
        if (!TextUtils.isEmpty(placement) && placement.equals(placementId)) {
            if (resultReported) {
                return;
            }
            resultReported = true;
            AdChecker checker = new AdChecker(this);
            AdRequest<AdChecker> req = new AdCheckRequest(checker);
            req.setPlacementId(placementId);
            req.setCallbackId(callbackId);
            requestAd(req);
        }
    }

    @Override
    void onError(UnityAds.UnityAdsError error, String message) {
        // Errors after a reported result are dropped, and the first error also blocks any later
        // ready call.
        if (resultReported) {
            return;
        }
        resultReported = true;
        fallbackToNext(message);
    }
}
