/*
 * Shows and hides an ad inside the bound container, sizing the container to the full display
 * before the ad renders. showAd stretches the container's layout params to the screen's pixel
 * width and height, hands those two numbers to the ad view as a local extra map, and then calls
 * show. Any exception on that path falls back to hideAd, which empties and hides the container,
 * destroys the ad and then runs the base class cleanup.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class AdViewPresenter extends BaseAdBinder<AdViewInfo, AdViewWrapper> {

    public AdViewPresenter(){

    }

    @Override
    public void showAd() {
        Logger.info(com.support.ads.TextDecoder.decode(""), com.support.ads.TextDecoder.decode("") + model.adType.getName());
        // Nothing happens without a container. The ad itself is not checked here, so a missing ad
        // ends in the catch block and routes to hideAd.
        if (container != null) {
            container.setVisibility(View.VISIBLE);
            try {
                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                // Width and height come from the display metrics. For example, a 1080x2400 screen
                // sets the container to 1080 by 2400 pixels.
                layoutParams.width = container.getContext().getResources().getDisplayMetrics().widthPixels;
                layoutParams.height = container.getContext().getResources().getDisplayMetrics().heightPixels;
                Map<String, Object> localExtra = new HashMap<>();
                localExtra.put(com.support.ads.TextDecoder.decode(""), layoutParams.width);
                localExtra.put(com.support.ads.TextDecoder.decode(""), layoutParams.height);
                ad.adView.setLocalExtra(localExtra);
                ad.show(container);
            } catch (Exception e) {
                hideAd();
            }
        }
    }

    @Override
    public void hideAd() {
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
        if (ad != null) {
            ad.destroy();
        }
        // The base cleanup runs last, so it sees the container already emptied and the ad already
        // destroyed.
        super.hideAd();
    }
}
