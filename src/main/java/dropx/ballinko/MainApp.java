/*
 * Application class that installs MultiDex first. In the main process only, it sets up
 * LanguageManager and reapplies the locale on configuration changes; other processes skip language
 * handling. The static instance holds the running application once onCreate has run.
 */
package dropx.ballinko;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;

import dropx.ballinko.multilan.LanguageManager;

import unnamed.ProcessUtils;

public class MainApp extends Application {
    static MainApp instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here so secondary dex files are loaded before other classes are used.
        MultiDex.install(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (ProcessUtils.isMainProcess(getApplicationContext()))LanguageManager.getInstance().updateLocale(getApplicationContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before language setup so other code can reach the application from onCreate on.
        instance = this;
        if (ProcessUtils.isMainProcess(getApplicationContext())) LanguageManager.init(getApplicationContext());
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }
}
