package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.unity3d.ads.UnityAds;

public class UnityAdLoader extends AdCallback {

    private boolean requested = false;

    @Override
    protected void onLoadRequested(Activity activity) {
        ThreadUtils.runOnUiThread(() -> showAd(activity));
    }

    private void showAd(Activity activity) {
        getLoader().load(activity, adConfig.getGameId(), placementId);
    }

    @Override
    void onPlacementLoaded(String s) {
        if (requested) {
            return;
        }
        if (!TextUtils.isEmpty(s) && s.equals(placementId)) {
            requested = true;
            Model Model = new Model(this);
            Presenter<Model> ViewPresenter = new ViewPresenter(Model);
            ViewPresenter.setPlacementId(placementId);
            ViewPresenter.setListener(adListener);
            notifyLoaded(ViewPresenter);
        }
    }

    @Override
    void onAdError(UnityAds.UnityAdsError error, String s) {
        requested = true;
        notifyFailed(s);
    }

    @Override
    void onAdStateChanged(ValueBuilder valueBuilder) {
    }
}
