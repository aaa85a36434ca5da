/*
 * Loads one Unity ad placement for an Activity and reports the outcome through AdCallback. The
 * load call is posted to the UI thread. The first loaded callback for placementId wraps this
 * loader in a presenter and notifies success, while an error notifies failure.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.unity3d.ads.UnityAds;

public class UnityAdLoader extends AdCallback {

    /**
     * Set on the first matching load or on any error; after that, loaded callbacks are ignored, so
     * success is notified at most once.
     */
    private boolean requested = false;

    @Override
    protected void onLoadRequested(Activity activity) {
        ThreadUtils.runOnUiThread(() -> requestUnityAd(activity));
    }

    private void requestUnityAd(Activity activity) {
        getLoader().load(activity, adConfig.getGameId(), placementId);
    }

    @Override
    void onPlacementLoaded(String placement) {
        if (requested) {
            return;
        }
        // Callbacks for other or empty placement names are skipped and leave requested false.
        if (!TextUtils.isEmpty(placement) && placement.equals(placementId)) {
            requested = true;
            Model model = new Model(this);
            Presenter<Model> presenter = new ViewPresenter(model);
            presenter.setPlacementId(placementId);
            presenter.setListener(adListener);
            notifyLoaded(presenter);
        }
    }

    @Override
    void onAdError(UnityAds.UnityAdsError error, String message) {
        requested = true;
        notifyFailed(message);
    }

    @Override
    void onAdStateChanged(ValueBuilder valueBuilder) {
    }
}
