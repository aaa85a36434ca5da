package unnamed;

import android.app.Activity;

/**
 * Stand-in for the withdraw SDK's intercept popup manager. Whether to intercept comes from the
 * remote config service, which has nothing to say here, so init only logs what it is given.
 */
public class InterceptDialogManager {
    private static final InterceptDialogManager instance = new InterceptDialogManager();

    public static InterceptDialogManager getInstance() {
        return instance;
    }

    public void init(int configId, String contactMail, Activity activity) {
        Logger.debug("InterceptDialogManager", "init " + configId + " " + contactMail + " " + activity);
    }
}
