/*
 * Singleton module that starts AppsFlyer attribution tracking. init reads a key from a nested
 * object of the loaded config and fails fast when it is absent. It then initialises the AppsFlyer
 * SDK with this instance as the conversion listener and passes the AppsFlyer UID to
 * LifecycleManager. Finally it starts tracking on the Application, turns off IMEI collection and
 * gives AppInitializer a callback that sets the customer user id.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import org.json.JSONObject;

/**
 * AppsFlyer属性和事件跟踪
 */
public class AppsFlyerTracker extends BaseModule implements AppsFlyerConversionListener {

    private static final AppsFlyerTracker instance = new AppsFlyerTracker();

    public static AppsFlyerTracker getInstance() {
        return instance;
    }

    @Override
    public void init(Context context) {
        super.init(context);

        JSONObject json = ConfigReader.load(context).optJSONObject(StringDecoder.decode(""));
        String key = json == null ? "" : json.optString(StringDecoder.decode(""));
        // A missing config object or key both end up as an empty key, which throws here before any
        // SDK call is made.
        if (TextUtils.isEmpty(key)) {
            throw new RuntimeException(StringDecoder.decode(""));
        }

        AppsFlyerLib afInstance = AppsFlyerLib.getInstance();
        AppsFlyerLib lib = afInstance.init(key, instance, instance.sdkListener);

        String uid = lib.getAppsFlyerUID(context);
        LifecycleManager.getInstance(context).setUid(uid);

        Application application = (Application) context.getApplicationContext();
        lib.startTracking(application, key);

        lib.setCollectIMEI(false);

        AppInitializer.init(context, AppsFlyerTracker::setCustomerId);
        AppsFlyerLib.getInstance().startTracking(application);
    }

    private static void setCustomerId(String uid) {
        AppsFlyerLib.getInstance().setCustomerUserId(uid);
    }
}
