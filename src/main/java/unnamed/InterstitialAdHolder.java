/*
 * Wraps an interstitial ad so that show delegates to it and destroy releases it before the base
 * holder's cleanup.
 */
package unnamed;

public class InterstitialAdHolder extends AdHolder<InterstitialAd> {

    public InterstitialAdHolder(InterstitialAd ad) {
        super(ad);
    }

    @Override
    public void show() {
        ad.show();
    }

    @Override
    public void destroy() {
        if (ad != null) {
            ad.destroy();
        }
        super.destroy();
    }
}
