/*
 * Loads an IronSource demand-only interstitial for placementId and hands a ready ad to loadRequest
 * wrapped in a request. All instances share one static listener. setOwner points it at whichever
 * instance last loaded or closed, and callbacks whose instance id differs from that owner's
 * placementId are dropped. Flow: loadOnMainThread initializes the SDK through MaActivity if
 * needed, then loadAd; a ready callback leads to deliverLoadedAd. A close or a show failure calls
 * onClosed and then releaseListener, which detaches the owner.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.support.ads.StringDecoder;
import com.widget.activity.MaActivity;

public class IronSourceDemandOnlyInterstitialAd extends IronSourceBaseAdapter {


    /**
     * Shared by every instance, so only one owner at a time receives events; a later load
     * re-points it.
     */
    private static IronSourceDemandOnlyListener listener = new IronSourceDemandOnlyListener();


    /**
     * 加载插屏广告
     */
    private void loadAd() {
        logEvent(StringDecoder.decode(""));
        // The owner is set before the listener is registered and the load starts, so a quick ready
        // or failed callback finds this instance.
        listener.setOwner(this);
        IronSource.setISDemandOnlyInterstitialListener(listener);
        IronSource.shouldTrackNetworkState(getContext(), true);
        IronSource.loadISDemandOnlyInterstitial(placementId);
    }

    /**
     * 插屏广告加载完成后封装成请求交给上层
     */
    private void deliverLoadedAd() {
        // The request carries both the placement id and the ad unit id of this instance.
        InterstitialAdapter holder = new InterstitialAdapter(this, placementId);
        AdRequest<InterstitialAdapter> request = new DemandOnlyRequest(holder);
        request.setPlacementId(placementId);
        request.setAdUnitId(adUnitId);
        loadRequest(request);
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
        if (listener == null) return;
        // With no owner, every listener callback only logs until loadAd or onAdClosed sets an
        // owner again.
        listener.setOwner(null);
    }

    @Override
    protected void loadOnMainThread() {
        // initIronSource needs an Activity, so when the SDK is not yet initialized an Activity is
        // first obtained through MaActivity.launch. If that fails, a failure is reported and
        // nothing is loaded.
        if (initialized) {
            loadAd();
        } else {
            MaActivity.launch(getContext(), new MaActivity.ActivityCallback() {
                @Override
                public void onActivityReady(Activity activity) {

                    // 确保广告 SDK 已经初始化
                    if (!initialized) {
                        initIronSource(activity);
                        initialized = true;
                        logEvent(StringDecoder.decode(""));
                    }

                    loadAd();
                }

                @Override
                public void onFailed() {
                    onAdFailed(StringDecoder.decode(""));
                }
            });
        }
    }

    @Override
    public void onAdClosed() {
        if (listener == null) return;
        // Re-points the shared listener at this instance.
        listener.setOwner(this);
    }

    @Override
    protected void runWithAppId(Runnable runnable) {
        // Without an app id, a failure is reported and the runnable never runs.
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
     * ISDemandOnly 插屏广告监听器，只处理与当前广告位一致的回调
     */
    private static class IronSourceDemandOnlyListener implements ISDemandOnlyInterstitialListener {

        IronSourceDemandOnlyInterstitialAd owner;

        public IronSourceDemandOnlyListener() {}

        public void setOwner(IronSourceDemandOnlyInterstitialAd adapter) {
            this.owner = adapter;
        }

        /**
         * 插屏广告加载完成
         *
         * @param instanceId 广告实例 id
         */
        @Override
        public void onInterstitialAdReady(String instanceId) {
            AdLog.log(StringDecoder.decode(""), StringDecoder.decode("") + instanceId);
            // Every callback below uses this same guard: it needs an owner and an instance id
            // equal to the owner's placementId.
            if (owner == null || !TextUtils.equals(instanceId, owner.placementId)) return;
            owner.deliverLoadedAd();
        }

        /**
         * 插屏广告加载失败
         *
         * @param instanceId 广告实例 id
         */
        @Override
        public void onInterstitialAdLoadFailed(String instanceId, IronSourceError ironSourceError) {
            AdLog.log(StringDecoder.decode(""), StringDecoder.decode("") + instanceId + "  " + ironSourceError);
            if (owner == null || !TextUtils.equals(instanceId, owner.placementId)) return;
            // A null error adds nothing after the prefix.
            owner.onAdFailed(StringDecoder.decode("") + (ironSourceError == null ? "" : ironSourceError.toString()));
        }

        /**
         * 插屏广告已打开
         *
         * @param instanceId 广告实例 id
         */
        @Override
        public void onInterstitialAdOpened(String instanceId) {
            AdLog.log(StringDecoder.decode(""), StringDecoder.decode("") + instanceId);
            if (owner == null || !TextUtils.equals(instanceId, owner.placementId)) return;
            owner.onOpened();
        }

        /**
         * 插屏广告已关闭
         *
         * @param instanceId 广告实例 id
         */
        @Override
        public void onInterstitialAdClosed(String instanceId) {
            AdLog.log(StringDecoder.decode(""), StringDecoder.decode("") + instanceId);
            if (owner == null || !TextUtils.equals(instanceId, owner.placementId)) return;
            // onClosed runs while the owner is still attached; releaseListener then detaches it,
            // so any late callbacks are ignored.
            owner.onClosed();
            owner.releaseListener();
        }

        /**
         * 当广告显示失败的时候
         *
         * @param instanceId 广告实例 id
         */
        @Override
        public void onInterstitialAdShowFailed(String instanceId, IronSourceError error) {
            AdLog.log(StringDecoder.decode(""), StringDecoder.decode("") + instanceId + " " + error.toString());
            if (owner == null || !TextUtils.equals(instanceId, owner.placementId)) return;
            // A show failure is reported and then handled like a close, so the upper layer sees
            // the ad finish either way.
            owner.onShowFailed(error.getErrorMessage());
            owner.onClosed();
            owner.releaseListener();
        }

        /**
         * 当用户点击广告时这个方法被调用
         *
         * @param instanceId 广告实例 id
         */
        @Override
        public void onInterstitialAdClicked(String instanceId) {
            AdLog.log(StringDecoder.decode(""), StringDecoder.decode("") + instanceId);
            if (owner == null || !TextUtils.equals(instanceId, owner.placementId)) return;
            owner.onClicked();
        }

    }

}
