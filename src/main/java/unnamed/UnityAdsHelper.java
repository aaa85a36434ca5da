/*
 * Initializes Unity Ads and loads a placement, passing SDK events to an AdCallback through one
 * static listener. If the SDK is not initialized, initAndLoad registers the listener and
 * initializes with adUnitId, or reports an error when adUnitId is empty. If the SDK is
 * initialized, it registers the listener and then reports ready at once, loads the placement, or
 * reports an error, depending on readiness and canLoad. Each listener method passes the event on
 * only when a callback is set.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.support.ads.StringDecoder;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

public class UnityAdsHelper {

    AdCallback callback;
    /**
     * Static, so each initAndLoad re-points events from every placement to the latest helper's
     * callback.
     */
    public static UnityAdsListener listener = new UnityAdsListener();

    UnityAdsHelper(AdCallback adCallback) {
        this.callback = adCallback;
    }

    protected void initAndLoad(Activity activity, String adUnitId, String placementId) {
        // The callback is set before any SDK call, so events raised at once reach the right
        // helper.
        listener.setCallback(callback);
        if (!UnityAds.isInitialized()) {
            if (!TextUtils.isEmpty(adUnitId)) {
                UnityAds.addListener(listener);
                // The third argument turns test mode off; this helper does not report readiness
                // itself during initialization.
                UnityAds.initialize(activity.getApplicationContext(), adUnitId, false);
            } else {
                // The error goes through the listener, so it is logged and forwarded with a null
                // error type.
                listener.onUnityAdsError(null, StringDecoder.decode(""));
            }
        } else {
            UnityAds.addListener(listener);
            if (isReady(placementId)) {
                // The placement is already ready, so the ready event is raised directly instead of
                // loading again.
                listener.onUnityAdsReady(placementId);
            } else {
                if (callback.canLoad()) {
                    UnityAds.load(placementId);
                } else {
                    // When canLoad is false and nothing is ready, no load is attempted and an
                    // error is reported instead.
                    listener.onUnityAdsError(null, StringDecoder.decode(""));
                }
            }
        }
    }

    boolean isReady(String placementId) {
        // With canLoad, readiness is checked for this placement; otherwise the no-argument isReady
        // is used.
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
        public void onUnityAdsClick(String placementId) {
            AdLog.log(StringDecoder.decode("") + placementId);
            // With no callback set, events are only logged.
            if (callback == null) return;
            callback.onClick(placementId);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            AdLog.log(StringDecoder.decode("") + message);
            if (callback == null) return;
            callback.onError(unityAdsError, message);
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            AdLog.log(StringDecoder.decode("") + placementId);
            if (callback == null) return;
            callback.onFinish(placementId, finishState);
        }

        @Override
        public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {
            // This event is forwarded without logging.
            if (callback == null) return;
            callback.onPlacementStateChanged(placementId, oldState, newState);
        }

        @Override
        public void onUnityAdsReady(String placementId) {
            AdLog.log(StringDecoder.decode("") + placementId);
            if (callback == null) return;
            callback.onReady(placementId);
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            AdLog.log(StringDecoder.decode("") + placementId);
            if (callback == null) return;
            callback.onStart(placementId);
        }
    }


}
