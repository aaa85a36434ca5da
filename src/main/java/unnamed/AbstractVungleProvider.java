/*
 * Ad controller base for the Vungle SDK. It confirms the SDK class can be loaded and makes sure
 * Vungle is initialized before queued work runs. When Vungle already reports itself initialized,
 * initThenRun hands the task to the parent implementation. Otherwise it calls Vungle.init with the
 * configured app key and application context, runs the task from the success callback, and sends
 * failures to onInitFailed.
 */
package unnamed;

import com.support.ads.StringDecoder;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public abstract class AbstractVungleProvider extends BaseAdController {
    @Override
    protected boolean isSdkAvailable() {
        // Catching Throwable also covers linkage errors, so an SDK that is absent at runtime gives
        // false and a reported message instead of a crash.
        try {
            Class.forName(StringDecoder.decode(""));
            return true;
        } catch (Throwable e) {
            reportError(StringDecoder.decode("") + e.getMessage());
            return false;
        }
    }

    @Override
    protected void onSetup() {
    }

    @Override
    protected void initThenRun(Runnable target) {
        if (Vungle.isInitialized()) {
            super.initThenRun(target);
        } else {
            // The task runs only from onSuccess, so on failure it is never run and the caller
            // hears only through onInitFailed.
            Vungle.init(appConfig.getAppKey(), appConfig.getContext().getApplicationContext(), new InitCallback() {
                @Override
                public void onSuccess() {
                    target.run();
                }

                @Override
                public void onError(VungleException exception) {
                    String msg = StringDecoder.decode("");
                    // A null exception still builds a message, so onInitFailed is reached on every
                    // onError call.
                    if (exception == null) {
                        msg += StringDecoder.decode("");
                    } else {
                        msg += exception.getExceptionCode() + StringDecoder.decode("") + exception.getLocalizedMessage();
                    }
                    onInitFailed(msg);
                }

                @Override
                public void onAutoCacheAdAvailable(String placementId) {

                }
            });
        }
    }
}
