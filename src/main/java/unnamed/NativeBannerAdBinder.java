/*
 * Binds a Facebook Audience Network native banner ad to a NativeAdLayout. It clears the previous
 * registration and layout state, optionally inserts an AdOptionsView, and fills the title, body
 * and call-to-action text. It then registers the layout for interaction, with the title and
 * call-to-action as the clickable views.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeBannerAd;
import com.support.ads.AdStringDecoder;
import com.widget.views.NativeAdLayout;

import java.util.ArrayList;
import java.util.List;

public class NativeBannerAdBinder extends BaseAdBinder<NativeBannerSlot, NativeBannerAd> {

    @Override
    public void onBind() {
        Logger.debug(AdStringDecoder.decode(""), AdStringDecoder.decode("") + slot.placement.getName());

        // Both the ad's earlier view registration and the layout's state are cleared before
        // binding, so onBind can run again on the same layout.
        ad.unregisterView();
        adLayout.reset();

        ViewGroup optionsContainer = adLayout.adOptionsContainer;
        if (optionsContainer != null && adLayout.showAdOptions) {
            AdOptionsView adOptionsView = new AdOptionsView(adLayout.getContext(), ad, adLayout.optionsPosition);
            // The container is emptied before the new options view is inserted at index 0, so
            // repeated binds do not stack options views.
            adLayout.adOptionsContainer.removeAllViews();
            adLayout.adOptionsContainer.addView(adOptionsView, 0);
        }

        List<View> clickableViews = new ArrayList<>();
        MediaView mediaView = adLayout.mediaView;
        TextView titleTextView = adLayout.titleView;
        TextView bodyTextView = adLayout.bodyView;
        TextView callButton = adLayout.ctaView;

        if (titleTextView != null) {
            setText(titleTextView, ad.getAdvertiserName());
            clickableViews.add(titleTextView);
        }

        setText(bodyTextView, ad.getAdBodyText());

        if (callButton != null) {
            // INVISIBLE rather than GONE keeps the button's space in the layout, and the button is
            // added to the clickable views even when it is hidden.
            callButton.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            setText(callButton, ad.getAdCallToAction());
            clickableViews.add(callButton);
        }

        // Only the title and call-to-action views that exist become clickable; if both are null
        // the list passed here is empty.
        ad.registerViewForInteraction(adLayout, mediaView, clickableViews);
    }
}
