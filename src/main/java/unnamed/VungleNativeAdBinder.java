/*
 * Renders a Vungle native ad and places it, wrapped in a new RelativeLayout centred with
 * FrameLayout params, into the binder's ad layout, or into the container when there is no ad
 * layout. If the holder has no native ad, nothing is changed. The rendered view keeps wrap-content
 * size inside the wrapper in both paths.
 */
package unnamed;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.support.ads.AdStringDecoder;
import com.vungle.warren.VungleNativeAd;

public class VungleNativeAdBinder extends BaseAdBinder<VungleSlot, VungleNativeAdHolder> {

    @Override
    public void onBind() {
        Logger.debug(AdStringDecoder.decode(""), AdStringDecoder.decode("") + slot.placement.getName());

        VungleNativeAd nativeAd = ad.getNativeAd();

        if (nativeAd != null) {
            View nativeView = nativeAd.renderNativeView();

            if (adLayout != null) {
                // The existing children are removed first, so only the newly rendered ad stays in
                // the layout after a rebind.
                adLayout.removeAllViews();// 清空layout中的元素

                //在本该添加View的地方新建一个空的RelativeLayout替身
                RelativeLayout wrapper = new RelativeLayout(this.adLayout.getContext());

                RelativeLayout.LayoutParams wrapperParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                FrameLayout.LayoutParams nativeAdLayoutParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                nativeAdLayoutParams.gravity = Gravity.CENTER;

                // The wrapper goes into the layout first and the native view goes into the
                // wrapper, so the centring gravity applies to the wrapper and not to the ad view
                // itself.
                this.adLayout.addView(wrapper, nativeAdLayoutParams);
                wrapper.addView(nativeView, wrapperParams);
            } else {
                // adLayout为空时添加到container
                try {
                    // Any exception in this path is caught and dropped; if it is thrown after
                    // removeAllViews, the container is left empty and onBind returns normally.
                    RelativeLayout wrapper = new RelativeLayout(this.container.getContext());

                    RelativeLayout.LayoutParams wrapperParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                    FrameLayout.LayoutParams nativeAdLayoutParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                    nativeAdLayoutParams.gravity = Gravity.CENTER;

                    this.container.removeAllViews();
                    this.container.addView(wrapper, nativeAdLayoutParams);
                    wrapper.addView(nativeView, wrapperParams);
                } catch (Exception e) {
                }
            }

        }
    }
}
