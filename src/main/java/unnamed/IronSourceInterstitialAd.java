/*
 * Loads a standard IronSource interstitial. The load is posted to the main thread, takes the
 * current Activity or launches one through MaActivity, and initializes the SDK only once via an
 * atomic flag. It then points the shared static listener at this instance and starts the load. A
 * ready callback wraps the ad in a request unless the instance is destroyed. Close and show
 * failure call onClosed, then releaseListener, which clears the impression data and the owner. The
 * listener does no placement filtering, so its current owner gets every interstitial event.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.support.ads.StringDecoder;
import com.widget.activity.MaActivity;

public class IronSourceInterstitialAd extends InterstitialAdBase {

    /**
     * Static and shared: the last instance to call loadInterstitial or onAdClosed receives the
     * callbacks.
     */
    private static IronSourceInterstitialListener listener = new IronSourceInterstitialListener();
    /**
     * When true, a ready ad is dropped instead of being handed up.
     */
    boolean destroyed = false;

    /**
     * 插屏广告加载完成后封装成请求交给上层
     */
    private void deliverLoadedAd() {
        if (destroyed) {
            return;
        }
        IronSourceInterstitialHolder holder = new IronSourceInterstitialHolder(placementId);
        AdRequest<IronSourceInterstitialHolder> request = new InterstitialRequest(holder);
        request.setPlacementId(placementId);
        request.setAdUnitId(adUnitId);
        loadRequest(request);
    }

    /**
     * 等待广告 SDK 初始化完毕后再加载插屏广告
     */
    private void loadWhenReady() {

        MaActivity.ActivityCallback callback = new MaActivity.ActivityCallback() {
            @Override
            public void onActivityReady(Activity activity) {

                // 确保广告 SDK 已经初始化
                if (initialized.compareAndSet(false, true)) {
                    initIronSource(activity);
                    logEvent(StringDecoder.decode(""));
                }

                loadInterstitial(activity);

            }

            @Override
            public void onFailed() {
                notifyFailed(StringDecoder.decode(""));
            }
        };

        // A current Activity is used directly, so MaActivity is launched only when there is none.
        Activity activity = getCurrentActivity();

        if (activity == null) {
            MaActivity.launch(AppConfig.getApplicationContext(), callback);
        } else {
            callback.onActivityReady(activity);
        }

    }

    /**
     * 广告加载失败
     *
     * @param message 错误信息
     */
    private void onAdFailed(final String message) {
        notifyFailed(message);
    }

    /**
     * 释放广告监听器
     */
    public void releaseListener() {
        // Impression data is cleared before the owner is detached.
        setImpressionData(null);
        if (listener != null) {
            listener.setOwner(null);
        }
    }

    @Override
    protected void loadOnMainThread() {
        // The load is posted even when already on the main thread, so loadWhenReady always runs
        // later and never inside this call.
        Handler mainThread = new Handler(Looper.getMainLooper());
        mainThread.post(()->{
                loadWhenReady();
        });
    }

    /**
     * 加载插屏广告
     *
     * @param activity 当前显示广告的Activity
     */
    private void loadInterstitial(Activity activity) {

        // 设置插屏事件回调
        listener.setOwner(this);
        // The listener is registered again on each load, after the owner is set, so the SDK's
        // callbacks reach this instance.
        IronSource.setInterstitialListener(listener);
        IronSource.loadInterstitial();

    }

    @Override
    public void onAdClosed() {
        if (listener != null) {
            listener.setOwner(this);
        }
    }

    @Override
    protected void runWithAppId(Runnable runnable) {
        if (TextUtils.isEmpty(AppConfig.getAppId())) {
            onAdFailed(StringDecoder.decode(""));
            return;
        }
        runnable.run();
    }

    @Override
    protected void onInit() {

    }

    /**
     * IronSource 插屏广告监听器
     */
    private static class IronSourceInterstitialListener implements InterstitialListener {

        IronSourceInterstitialAd owner;

        public void setOwner(IronSourceInterstitialAd adapter) {
            this.owner = adapter;
        }

        /**
         * 插屏广告加载完成
         */
        @Override
        public void onInterstitialAdReady() {
            Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
            // There is no id check here; whichever instance owns the listener takes the ready ad.
            if (owner == null) return;
            owner.deliverLoadedAd();
        }

        /**
         * 插屏广告加载失败
         *
         * @param ironSourceError 失败原因
         */
        @Override
        public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
            Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + ironSourceError.getErrorMessage());
            if (owner == null) return;
            owner.onAdFailed(ironSourceError.getErrorMessage());
        }

        /**
         * 插屏广告已打开
         */
        @Override
        public void onInterstitialAdOpened() {
            Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
            if (owner == null) return;
            owner.onOpened();
        }

        /**
         * 插屏广告已关闭
         */
        @Override
        public void onInterstitialAdClosed() {
            Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
            if (owner == null) return;
            owner.onClosed();
            owner.releaseListener();
        }

        /**
         * 插屏广告展示失败
         *
         * @param ironSourceError 失败原因
         */
        @Override
        public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
            Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + ironSourceError.getErrorMessage());
            if (owner == null) return;
            owner.onShowFailed(ironSourceError.getErrorMessage());
            // A show failure is also treated as a close, and the owner is then detached.
            owner.onClosed();
            owner.releaseListener();
        }

        /**
         * 插屏广告被点击
         */
        @Override
        public void onInterstitialAdClicked() {
            Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
            if (owner == null) return;
            owner.onClicked();
        }

        /**
         * 插屏广告展示成功，仅记录日志
         */
        @Override
        public void onInterstitialAdShowSucceeded() {
            Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
            // A successful show only logs; the owner is not notified.
            if (owner == null) return;
        }

    }

}
