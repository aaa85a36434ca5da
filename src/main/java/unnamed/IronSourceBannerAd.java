/*
 * Loads an ironSource banner for an ad slot and hands the result to the loader framework. init
 * starts the ironSource SDK for banners once an activity is available. doLoad gets an activity,
 * either the current one or one requested asynchronously, and creates and loads a banner layout
 * sized from the slot or ad unit settings. This object is the banner listener, and adReported
 * makes the first load result, success or failure, the only one passed on through onLoaded or
 * onLoadFailed.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.common.enum2.Style;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.support.ads.StringDecoder;
import com.widget.activity.MaActivity;

public class IronSourceBannerAd extends BaseAdLoader implements BannerListener {
    /**
     * Set by the first load callback; later load success or failure callbacks return at once.
     */
    boolean adReported = false;
    IronSourceBannerLayout bannerLayout;

    /**
     * Detaches this listener from the layout before reporting failure, so no further banner events
     * reach this object.
     */
    private void reportError(String reason) {
        if (bannerLayout != null) {
            bannerLayout.removeBannerListener();
        }
        onLoadFailed(reason);
    }


    /**
     * Wraps the loaded layout in a holder carrying the placement, the layout's actual size and the
     * slot. Nothing is reported if no layout exists.
     */
    private void notifyBannerReady() {
        if (bannerLayout != null) {
            AdHolder<BannerLayoutWrapper> holder = new IronSourceBannerHolder(new BannerLayoutWrapper(this, bannerLayout));
            holder.setPlacement(placementName);
            holder.setBannerSize(bannerLayout.getSize());
            holder.setAdSlot(adSlot);
            onLoaded(holder);
        }
    }

    /**
     * Size precedence is the slot setting, then the ad unit setting, else the standard BANNER
     * size. For example, if the slot size parses to null and the unit size parses to a size, the
     * unit size is used.
     */
    private void loadBanner(Activity activity) {

        ISBannerSize size = ISBannerSize.BANNER;
        ISBannerSize slotSize = Style.parseIronSourceBannerSize(getSettings().getBannerSize(adSlot));
        ISBannerSize unitSize = Style.parseIronSourceBannerSize(adUnit.getBannerSize());
        if (slotSize != null) {
            size = slotSize;
        } else if (unitSize != null) {
            size = unitSize;
        }

        // Kept in a field so the callbacks, refresh and the holder can reach the same layout.
        bannerLayout = IronSource.createBanner(activity, size);
        bannerLayout.setBannerListener(this);
        IronSource.loadBanner(bannerLayout, placementName);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void refreshBanner() {
        reloadBanner();
    }

    @Override
    protected void doLoad() {
        MaActivity.ActivityCallback callback = new MaActivity.ActivityCallback() {
            @Override
            public void onActivity(Activity activity) {
                loadBanner(activity);
            }

            @Override
            public void onFailed() {
                String reason = StringDecoder.decode("");
                onLoadFailed(reason);
            }
        };
        // With no current activity, one is requested and loading continues in the callback;
        // otherwise loading starts immediately on this call.
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            MaActivity.requestActivity(sdkConfig.getContext(), callback);
        } else {
            callback.onActivity(currentActivity);
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void destroyBanner() {
        release();
    }

    @Override
    public void onBannerAdClicked() {
        Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
        notifyClicked();
    }

    @Override
    public void onBannerAdLeftApplication() {

    }

    @Override
    public void onBannerAdLoadFailed(IronSourceError error) {
        if (adReported) return;
        adReported = true;
        // The reason combines the error code and message, or uses a fallback text when the error
        // is null.
        String reason = StringDecoder.decode("") + (
                error != null
                        ? error.getErrorCode() + StringDecoder.decode("") + error.getErrorMessage()
                        : StringDecoder.decode("")
        );
        reportError(reason);
    }


    @Override
    public void onBannerAdLoaded() {
        if (adReported) return;
        adReported = true;
        notifyBannerReady();
    }

    @Override
    public void onBannerAdScreenDismissed() {
        Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
        // Stops further banner events once the full-screen view opened from the banner is
        // dismissed.
        bannerLayout.removeBannerListener();
    }

    @Override
    public void onBannerAdScreenPresented() {
        Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * Runs the base init first, then fails early when no app key is configured. Otherwise it
     * initialises ironSource for banners on an activity obtained asynchronously and enables
     * network state tracking.
     */
    @Override
    protected void init(Runnable action) {
        super.init(action);
        if (TextUtils.isEmpty(sdkConfig.getAppKey())) {
            reportError(StringDecoder.decode(""));
            return;
        }
        MaActivity.requestActivity(getAppContext(), new MaActivity.ActivityCallback() {
            @Override
            public void onActivity(Activity activity) {
                IronSourceBannerAd.this.log(StringDecoder.decode(""));
                IronSource.init(activity, IronSourceBannerAd.this.sdkConfig.getAppKey(), IronSource.AD_UNIT.BANNER);
                IronSource.shouldTrackNetworkState(IronSourceBannerAd.this.getAppContext(), true);
            }

            @Override
            public void onFailed() {
                reportError(StringDecoder.decode(""));
            }
        });
    }

    @Override
    protected void cleanup() {

    }
}
