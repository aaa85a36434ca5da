/*
 * Holds one SdkSettings, created on the first from(context) call, that keeps the application
 * context, a ProgressCounter store and an enabled flag that nothing here changes from true.
 * Construction initializes AdConfigKeys, gets the store and reads a JSON config through
 * ConfigReader. getInstance only returns the field, so it yields null until from has run at least
 * once.
 */
package unnamed;

import android.content.Context;

import com.support.ads.StringDecoder;

import org.json.JSONObject;

public class SdkSettings {

    private boolean enabled;
    private ProgressCounter store;
    private Context appContext;

    public static SdkSettings INSTANCE;

    static {
        StringDecoder.decode("");
    }

    private SdkSettings(Context context) {
        this.enabled = true;
        // The application context is kept instead of the passed one, so this long-lived object
        // does not hold a shorter-lived context such as an Activity.
        this.appContext = context.getApplicationContext();
        AdConfigKeys.init(context);
        store = ProgressCounter.getInstance(this.appContext);
        loadConfig();
    }

    public synchronized static SdkSettings getInstance() {
        return INSTANCE;
    }

    private void loadConfig() {
        JSONObject sdkConfig = readConfig(this.appContext);
        JSONObject logConfig = sdkConfig.optJSONObject(StringDecoder.decode(""));
        if (logConfig != null) {
            logConfig.optInt(StringDecoder.decode(""));
        }
    }

    private synchronized static SdkSettings getOrCreate(Context context) {
        // The method is synchronized on the class, so concurrent first calls build only one
        // instance; later calls ignore their context argument.
        if (INSTANCE == null) {
            INSTANCE = new SdkSettings(context);
        }
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ProgressCounter getStore() {
        return store;
    }

    public Context getContext() {
        return appContext;
    }

    public static JSONObject readConfig(Context context) {
        return ConfigReader.read(context, StringDecoder.decode(""));
    }

    public static SdkSettings from(Context context) {
        return getOrCreate(context);
    }

    public AdRequestBuilder createTaskBuilder() {
        // Each call returns a new builder tied to this settings object.
        return new AdRequestBuilder(this);
    }
}
