/*
 * Decides whether an ad result should be persisted by remembering four strings, in memory and in
 * shared preferences. One string comes from the result and three from the network monitor's config
 * reader. A result without the checked key passes at once. Otherwise it passes only when one of
 * the four strings has changed, and the new values are saved before returning.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

public class SharedPrefsSync implements PreferenceHandler {
    private ComponentProvider owner;
    private SharedPreferences prefs;
    private String lastValue1;
    private String lastValue2;
    private String lastValue3;
    private String lastValue4;

    public SharedPrefsSync(ComponentProvider config) {
        this.prefs = config.getSharedPreferences();
        this.owner = config;
        // An empty-string default keeps every cached value non-null, so the equals calls in
        // saveIfChanged cannot throw.
        this.lastValue1 = this.prefs.getString(StringCipher.decrypt(""), "");
        this.lastValue2 = this.prefs.getString(StringCipher.decrypt(""), "");
        this.lastValue3 = this.prefs.getString(StringCipher.decrypt(""), "");
        this.lastValue4 = this.prefs.getString(StringCipher.decrypt(""), "");
    }

    @Override
    public boolean shouldPersist(AdResult adResult) {
        return !adResult.has(StringCipher.decrypt("")) || saveIfChanged(adResult);
    }

    boolean saveIfChanged(AdResult adResult) {
        String value1;
        String rawValue1 = adResult.getParams().getString(StringCipher.decrypt(""));
        ConfigReader2 configReader = this.owner.getNetworkMonitor().getConfigReader();
        String value2 = configReader.getString(StringCipher.decrypt(""));
        String value3 = configReader.getString(StringCipher.decrypt(""));
        String value4 = configReader.getString(StringCipher.decrypt(""));
        // TextUtils.isEmpty is also true for null, so null and empty values both compare as an
        // empty string.
        if (TextUtils.isEmpty(rawValue1)) {
            value1 = "";
        } else {
            value1 = rawValue1;
        }
        if (TextUtils.isEmpty(value2)) {
            value2 = "";
        }
        if (TextUtils.isEmpty(value3)) {
            value3 = "";
        }
        if (TextUtils.isEmpty(value4)) {
            value4 = "";
        }
        // Example: the cached values are all empty and value1 is now x, so this check fails, the
        // cache and preferences take x, and true is returned. The same result a second time
        // returns false.
        if (this.lastValue1.equals(value1) && this.lastValue2.equals(value2) && this.lastValue3.equals(value3) && this.lastValue4.equals(value4)) {
            return false;
        }
        this.lastValue1 = value1;
        this.lastValue2 = value2;
        this.lastValue3 = value3;
        this.lastValue4 = value4;
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString(StringCipher.decrypt(""), value1);
        editor.putString(StringCipher.decrypt(""), value2);
        editor.putString(StringCipher.decrypt(""), value3);
        editor.putString(StringCipher.decrypt(""), value4);
        // apply writes in the background and commit blocks. Either way, true is returned whatever
        // the outcome of the write.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
            return true;
        }
        editor.commit();
        return true;
    }
}
