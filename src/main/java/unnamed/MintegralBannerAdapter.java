/*
 * Places the Mintegral banner view into the ad layout. It sizes the root layout to the holder's ad
 * height, converted from dp to pixels, then centers the banner in the custom container if one is
 * set, or else in the root layout, clearing the chosen parent's existing views first.
 */
package unnamed;

import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.mintegral.msdk.out.MTGBannerView;
import com.support.ads.StringDecoder;

/**
 * Mintegral banner适配器
 */
public class MintegralBannerAdapter extends BaseAdBinder<BannerAdHolder2, MTGBannerView> {

    @Override
    protected void bindBanner() {
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + adHolder.adType.getName());
        // Relies on rootLayout already having layout params; only their height is overwritten.
        rootLayout.getLayoutParams().height = ScreenUtils.dpToPx(adHolder.adHeight);
        // When a custom container is used, the root layout keeps its current children and only its
        // height changes.
        if (customContainer != null) {
            customContainer.removeAllViews();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            customContainer.addView(bannerView, params);
        } else {
            // Exceptions from replacing the root layout's children are swallowed here, while the
            // custom-container branch above has no such guard.
            try {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                rootLayout.removeAllViews();
                rootLayout.addView(bannerView, layoutParams);
            } catch (Exception ignored) {

            }
        }
    }
}
