/*
 * Holds a wrapped AppLovin MAX interstitial: show delegates to the wrapper, and destroy releases
 * it before the base holder's cleanup.
 */
package unnamed;

public class MaxInterstitialHolder extends AdHolder<MaxInterstitialWrapper> {

    public MaxInterstitialHolder(MaxInterstitialWrapper ad) {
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
