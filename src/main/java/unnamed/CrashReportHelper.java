/*
 * Starts Bugly crash reporting when its class can be loaded and an app id is found in the
 * configuration that ConfigReader returns. The id sits in a nested JSON object. A missing object
 * or key leaves the id empty, which logs an error instead of starting the reporter.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class CrashReportHelper {

    public static final String TAG = StringCipher.decrypt("");

    public static void initCrashReport(Context context) {
        if (!isBuglyAvailable()) {
            return;
        }
        JSONObject buglyObj = ConfigReader.readConfig(context);
        String appId = "";
        if (buglyObj != null) {
            JSONObject config = buglyObj.optJSONObject(StringCipher.decrypt(""));
            if (config != null) {
                appId = config.optString(StringCipher.decrypt(""));
            }
        }
        if (!TextUtils.isEmpty(appId)) {
            try {
                // Any Throwable from initialization is logged rather than passed on, so the caller
                // continues.
                CrashReport.initCrashReport(context, appId, false);
            } catch (Throwable e) {
                Logger.error(TAG, StringCipher.decrypt("") + e.getMessage());
            }
        } else {
            Logger.error(TAG, StringCipher.decrypt(""));
        }
    }

    /**
     * Probes with Class.forName. Any failure, including a linkage error, counts as unavailable.
     */
    public static boolean isBuglyAvailable() {
        try {
            Class.forName(StringCipher.decrypt(""));
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }
}
