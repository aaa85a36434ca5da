/*
 * Pairs an IronSource banner layout with the IronSourceBannerAd that owns it. Show and hide
 * notifications become refreshBanner and destroyBanner calls on that owner. Both do nothing when
 * the owner is null.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import com.ironsource.mediationsdk.IronSourceBannerLayout;

public class BannerAdHolder {
    public IronSourceBannerLayout bannerLayout;
    IronSourceBannerAd callback;

    public BannerAdHolder(IronSourceBannerAd ad, IronSourceBannerLayout layout) {
        this.bannerLayout = layout;
        this.callback = ad;
    }


    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public void notifyShown() {
        if (this.callback != null) {
            this.callback.refreshBanner();
        }
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public void notifyHidden() {
        if (this.callback != null) {
            this.callback.destroyBanner();
        }
    }

}
