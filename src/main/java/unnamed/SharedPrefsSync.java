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
        SharedPreferences prefs = config.getSharedPreferences();
        this.prefs = prefs;
        this.owner = config;
        this.lastValue1 = prefs.getString(StringCipher.decrypt(""), "");
        this.lastValue2 = prefs.getString(StringCipher.decrypt(""), "");
        this.lastValue3 = prefs.getString(StringCipher.decrypt(""), "");
        this.lastValue4 = prefs.getString(StringCipher.decrypt(""), "");
    }

    @Override
    public boolean shouldPersist(AdResult adResult) {
        return !adResult.has(StringCipher.decrypt("")) || saveIfChanged(adResult);
    }

    boolean saveIfChanged(AdResult adResult) {
        String string;
        String str = adResult.getParams().getString(StringCipher.decrypt(""));
        ConfigReader2 networkMonitor = this.owner.getNetworkMonitor().getConfigReader();
        String str2 = networkMonitor.getString(StringCipher.decrypt(""));
        String str3 = networkMonitor.getString(StringCipher.decrypt(""));
        String str4 = networkMonitor.getString(StringCipher.decrypt(""));
        if (TextUtils.isEmpty(str)) {
            string = "";
        } else {
            string = str;
        }
        if (TextUtils.isEmpty(str2)) {
            str2 = "";
        }
        if (TextUtils.isEmpty(str3)) {
            str3 = "";
        }
        if (TextUtils.isEmpty(str4)) {
            str4 = "";
        }
        if (this.lastValue1.equals(string) && this.lastValue2.equals(str2) && this.lastValue3.equals(str3) && this.lastValue4.equals(str4)) {
            return false;
        }
        this.lastValue1 = string;
        this.lastValue2 = str2;
        this.lastValue3 = str3;
        this.lastValue4 = str4;
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(StringCipher.decrypt(""), string);
        edit.putString(StringCipher.decrypt(""), str2);
        edit.putString(StringCipher.decrypt(""), str3);
        edit.putString(StringCipher.decrypt(""), str4);
        if (Build.VERSION.SDK_INT >= 9) {
            edit.apply();
            return true;
        }
        edit.commit();
        return true;
    }
}
