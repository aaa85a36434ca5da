/*
 * Loads rewarded video ads through the IronSource SDK. startLoading posts to the main thread, gets
 * an Activity (the one held, or one launched through MaActivity), and then either requests an ad
 * right away if a video is already available or initialises the SDK. One static RewardedCallback
 * is registered with the SDK and forwards its events to whichever instance is its current owner.
 * release detaches that owner and resume reattaches it. runIfConfigured gates work on a non-empty
 * app key.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.support.ads.AdStringResolver;
import com.widget.activity.MaActivity;

public class RewardedVideoAd extends InterstitialAdBase {

    /**
     * Shared by all instances; events go only to the instance that last called setOwner.
     */
    private static RewardedCallback callback = new RewardedCallback();

    boolean adLoading = false;

    private void requestAd() {
        if (adLoading) {
            return;
        }
        // The request carries this unit's id and listener; enqueue hands it to the base class.
        AdUnitConfig unitConfig = new AdUnitConfig(adUnitId);
        AdRequest<AdUnitConfig> request = new RewardedAdRequest(unitConfig);
        request.setAdUnit(adUnitId);
        request.setListener(adListener);
        enqueue(request);
    }

    private void initAdOnActivity() {
        MaActivity.ActivityCallback listener = new MaActivity.ActivityCallback() {
            @Override
            public void onActivity(Activity activity) {
                // The static flag lets only the first activity callback across all instances store
                // the activity and report the event, but initSdk still runs on every callback.
                if (InterstitialAdBase.initialized.compareAndSet(false, true)) {
                    RewardedVideoAd.this.setActivity(activity);
                    RewardedVideoAd.this.reportEvent(AdStringResolver.resolve(""));
                }
                initSdk(activity);
            }

            @Override
            public void onFailed() {
                String text = AdStringResolver.resolve("");
                RewardedVideoAd.this.onLoadFailed(text);
            }
        };
        Activity activity = getActivity();
        if (activity == null) {
            // With no stored activity, MaActivity is launched and reports back through the
            // listener.
            MaActivity.launch(config.getContext(), listener);
        } else {
            listener.onActivity(activity);
        }
    }

    private void showError(String error) {
        onLoadFailed(error);
    }

    public void release() {
        // Clears shared impression data and detaches this instance, so later SDK events are
        // ignored.
        InterstitialAdBase.setImpressionData((ImpressionData) null);
        if (callback != null) {
            callback.setOwner(null);
        }
    }

    @Override
    protected void startLoading() {
        // Posted to the main looper so activity handling and SDK calls run on the UI thread.
        new Handler(Looper.getMainLooper()).post(this::initAdOnActivity);
    }

    private void initSdk(Activity activity) {
        // The owner and listener are set before init, so the availability callback reaches this
        // instance.
        callback.setOwner(this);
        IronSource.setRewardedVideoListener(callback);
        if (IronSource.isRewardedVideoAvailable()) {
            AppLog.info(AdStringResolver.resolve(""), AdStringResolver.resolve(""));
            requestAd();
        } else {
            // Without an available video the SDK is initialised;
            // onRewardedVideoAvailabilityChanged(true) later calls requestAd.
            IronSource.init(activity, config.getAppKey(), IronSource.AD_UNIT.REWARDED_VIDEO);
        }
    }

    @Override
    public void resume() {
        if (callback != null) {
            callback.setOwner(this);
        }
    }

    @Override
    protected void runIfConfigured(Runnable runnable) {
        // A null or empty app key fails the load with an error instead of running the task.
        if (TextUtils.isEmpty(config.getAppKey())) {
            showError(AdStringResolver.resolve(""));
        } else {
            runnable.run();
        }
    }

    @Override
    protected void onCleared() {
    }

    private static class RewardedCallback implements RewardedVideoListener {
        /**
         * Null means SDK events are logged but not forwarded.
         */
        RewardedVideoAd owner;

        public void setOwner(RewardedVideoAd owner) {
            this.owner = owner;
        }

        @Override
        public void onRewardedVideoAdOpened() {
            AppLog.log(AdStringResolver.resolve(""), AdStringResolver.resolve(""));
            BaseAdController controller = owner;
            if (controller == null) {
                return;
            }
            controller.notifyOpened();
        }


        @Override
        public void onRewardedVideoAdClosed() {
            AppLog.log(AdStringResolver.resolve(""), AdStringResolver.resolve(""));
            BaseAdController controller = owner;
            if (controller == null) {
                return;
            }
            controller.notifyClosed();
            // After closing, the owner is released, so later events for that show are dropped.
            owner.release();
        }

        @Override
        public void onRewardedVideoAvailabilityChanged(boolean available) {
            AppLog.log(AdStringResolver.resolve(""), AdStringResolver.resolve("") + available);
            RewardedVideoAd ad = owner;
            if (ad == null) {
                return;
            }
            // Only a change to available triggers a request; a change to unavailable is just
            // logged.
            if (available) {
                ad.requestAd();
            }
        }

        @Override
        public void onRewardedVideoAdStarted() {
            AppLog.log(AdStringResolver.resolve(""), AdStringResolver.resolve(""));
        }

        @Override
        public void onRewardedVideoAdEnded() {
            AppLog.log(AdStringResolver.resolve(""), AdStringResolver.resolve(""));
        }

        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {
            AppLog.log(AdStringResolver.resolve(""), AdStringResolver.resolve("") + placement);
            BaseAdController controller = owner;
            if (controller == null) {
                return;
            }
            controller.notifyRewarded(new ValueBuilder());
        }

        @Override
        public void onRewardedVideoAdShowFailed(IronSourceError error) {
            AppLog.log(AdStringResolver.resolve(""), AdStringResolver.resolve("") + error.getErrorMessage());
            BaseAdController controller = owner;
            if (controller == null) {
                return;
            }
            // A failed show is reported with the SDK message, then treated as a close and
            // released.
            controller.notifyShowFailed(error.getErrorMessage());
            owner.notifyClosed();
            owner.release();
        }

        @Override
        public void onRewardedVideoAdClicked(Placement placement) {
            AppLog.log(AdStringResolver.resolve(""), AdStringResolver.resolve("") + placement);
            BaseAdController controller = owner;
            if (controller == null) {
                return;
            }
            controller.notifyClicked();
        }
    }
}
