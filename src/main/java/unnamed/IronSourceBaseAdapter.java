/*
 * Base for IronSource ad controllers. It checks that an SDK class can be loaded and starts
 * IronSource in demand-only mode for interstitial and rewarded video. It also registers a shared
 * lifecycle callback that passes resume and pause on to IronSource for app activities but not for
 * IronSource's own activities. canShow gates display on the key length and on two
 * InviteShareChecker checks.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.sdk.controller.ControllerActivity;
import com.ironsource.sdk.controller.InterstitialActivity;
import com.ironsource.sdk.controller.OpenUrlActivity;
import com.support.ads.StringDecoder;

public abstract class IronSourceBaseAdapter extends BaseAdController {

    /**
     * Static, so the value is shared by every subclass; this class never changes it.
     */
    protected static boolean initialized = false;
    /**
     * One static instance, so every adapter registers the same callback object.
     */
    private static final LifecycleCallbacks lifecycleCallbacks = new LifecycleCallbacks();

    @Override
    protected boolean checkClassAvailable() {
        // An empty decoded class name skips the lookup and counts as available. Any Throwable from
        // Class.forName, including linkage errors, is logged and reported as unavailable.
        try {
            String className = StringDecoder.decode("");
            if (!TextUtils.isEmpty(className)) {
                Class.forName(className);
            }
            return true;
        } catch (Throwable e) {
            logError(StringDecoder.decode("") + e.getMessage());
            return false;
        }
    }

    protected void initIronSource(Activity activity) {
        // Registers on the application context so the callback sees every activity of the app, not
        // just the one passed in.
        IronSource.initISDemandOnly(activity, AppConfig.getAppKey(), IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO);
        ((Application) AppConfig.getContext().getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }


    @Override
    protected boolean canShow() {
        Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
        // a key longer than three characters skips the IronSource checks
        if (TextUtils.isEmpty(adKey) || adKey.length() <= 3) {
            try {
                // For empty or short keys, display is blocked if either check returns true or if a
                // check throws; a key "ab" with isIronsourceFull true gives false.
                if (InviteShareChecker.isIronsourceFull() || InviteShareChecker.isIronsourceRewardVideo()) {
                    Logger.warn(StringDecoder.decode(""), StringDecoder.decode(""));
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only resume and pause are forwarded; the other callbacks are empty.
     */
    private static class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            if (!isControllerActivity(activity)) {
                IronSource.onResume(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (!isControllerActivity(activity)) {
                IronSource.onPause(activity);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * Identifies IronSource's own controller, URL and interstitial activities, which are skipped
     * when forwarding resume and pause.
     */
    private static boolean isControllerActivity(Activity activity) {
        try {
            return activity instanceof ControllerActivity || activity instanceof OpenUrlActivity
                    || activity instanceof InterstitialActivity;
        } catch (Exception e) {
            return false;
        }
    }

}
