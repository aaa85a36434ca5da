package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.support.ads.StringDecoder;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

public class UnityAdsHelper {

    AdCallback callback;
    public static UnityAdsListener listener = new UnityAdsListener();

    UnityAdsHelper(AdCallback adCallback) {
        this.callback = adCallback;
    }

    protected void initAndLoad(Activity activity, String adUnitId, String placementId) {
        listener.setCallback(callback);
        if (!UnityAds.isInitialized()) {
            if (!TextUtils.isEmpty(adUnitId)) {
                UnityAds.addListener(listener);
                UnityAds.initialize(activity.getApplicationContext(), adUnitId, false);
            } else {
                listener.onUnityAdsError(null, StringDecoder.decode(""));
            }
        } else {
            UnityAds.addListener(listener);
            if (isReady(placementId)) {
                listener.onUnityAdsReady(placementId);
            } else {
                if (callback.canLoad()) {
                    UnityAds.load(placementId);
                } else {
                    listener.onUnityAdsError(null, StringDecoder.decode(""));
                }
            }
        }
    }

    boolean isReady(String placementId) {
        if (callback.canLoad()) {
            return UnityAds.isReady(placementId);
        } else {
            return UnityAds.isReady();
        }
    }

    public static class UnityAdsListener implements IUnityAdsExtendedListener {

        AdCallback callback;

        public void setCallback(AdCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onUnityAdsClick(String s) {
            AdLog.log(StringDecoder.decode("") + s);
            if (callback == null) return;
            callback.onClick(s);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            AdLog.log(StringDecoder.decode("") + s);
            if (callback == null) return;
            callback.onError(unityAdsError, s);
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            AdLog.log(StringDecoder.decode("") + s);
            if (callback == null) return;
            callback.onFinish(s, finishState);
        }

        @Override
        public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {
            if (callback == null) return;
            callback.onPlacementStateChanged(s, placementState, placementState1);
        }

        @Override
        public void onUnityAdsReady(String s) {
            AdLog.log(StringDecoder.decode("") + s);
            if (callback == null) return;
            callback.onReady(s);
        }

        @Override
        public void onUnityAdsStart(String s) {
            AdLog.log(StringDecoder.decode("") + s);
            if (callback == null) return;
            callback.onStart(s);
        }
    }


}
