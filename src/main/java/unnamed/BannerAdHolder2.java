/*
 * Wraps a Mintegral banner view in an ad request, installs a Mintegral banner adapter as its
 * loader, and releases the view before the base teardown.
 */
package unnamed;

import com.mintegral.msdk.out.MTGBannerView;

public class BannerAdHolder2 extends AdRequest<MTGBannerView> {

    public int adWidth;
    public int adHeight;

    public BannerAdHolder2(MTGBannerView view) {
        super(view);
        adLoader = new MintegralBannerAdapter();
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.release();
        }
        super.destroy();
    }
}
