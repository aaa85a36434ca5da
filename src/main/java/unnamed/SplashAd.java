/*
 * Loads a Mintegral splash ad and relays its callbacks to the base class's notify methods. load
 * builds an MTGSplashHandler for the resolved ad source and adUnitId, attaches a load listener and
 * a show listener, and then calls preLoad. A successful load wraps the handler in a
 * LoadedSplashAd, tags it with the unit and source, and reports it. A failure, including an
 * exception thrown during setup, reports a load failure with the error text. Dismissal reports the
 * close and destroys the wrapped ad.
 */
package unnamed;

import com.mintegral.msdk.out.MTGSplashHandler;
import com.mintegral.msdk.out.MTGSplashLoadListener;
import com.mintegral.msdk.out.MTGSplashShowListener;
import com.support.ads.StringDecoder;

public class SplashAd extends MintegralInitializer {
    LoadedSplashAd splashAd;

    @Override
    protected void load() {
        try {
            MTGSplashHandler splashHandler = new MTGSplashHandler(config.getIdMapping().resolve(adSource), adUnitId, true, 5);
            MTGSplashLoadListener loadListener = new MTGSplashLoadListener() {
                @Override
                public void onLoadFailed(String message, int errorCode) {
                      // The failure text joins the error code and the message with pieces supplied
                      // by StringDecoder.
                      SplashAd.this.notifyLoadFailed(StringDecoder.decode("") + errorCode + StringDecoder.decode("") + message);
                }

                @Override
                public void onLoadSuccessed(int adsourceType) {
                     // Kept in the field so that onDismiss can destroy this same wrapper later.
                     splashAd = new LoadedSplashAd(new SplashHandlerHolder(splashHandler));
                    splashAd.setAdUnitId(adUnitId);
                    splashAd.setAdSource(adSource);
                    SplashAd.this.notifyLoaded(splashAd);
                }
            };
            MTGSplashShowListener splashShowListener = new MTGSplashShowListener() {
                @Override
                public void onShowSuccessed() {
                    notifyShown();
                }

                @Override
                public void onShowFailed(String s) {
                    notifyShowFailed(s);
                }

                @Override
                public void onAdClicked() {
                    notifyClicked();
                }

                @Override
                public void onDismiss(int type) {
                    notifyClosed();

                    // onDismiss can arrive while no successful load has stored a wrapper yet, so
                    // the field is checked first.
                    if (splashAd != null) {
                        splashAd.destroy();
                    }
                }

                @Override
                public void onAdTick(long millisUntilFinished) {

                }
            };
            splashHandler.setSplashLoadListener(loadListener);
            splashHandler.setSplashShowListener(splashShowListener);
            // Both listeners are attached before preLoad so that callbacks from this load reach
            // them.
            splashHandler.preLoad();
        } catch (Exception e) {
            // Any exception raised while building the handler or listeners becomes a load failure
            // carrying its message.
            notifyLoadFailed(StringDecoder.decode("") + e.getMessage());
        }
    }
}
