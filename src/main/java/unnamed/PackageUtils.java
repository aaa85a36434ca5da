/*
 * Static helpers that ask the Android PackageManager whether a package is installed and for its
 * version code, version name and label, and whether this app has been updated since it was
 * installed. Each turns a failed lookup into a fallback value instead of throwing: false, -1, an
 * empty string, null, or true for the update check.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class PackageUtils {

    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // A successful lookup is the whole test; any exception, including package not found,
            // yields false.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SHARED_LIBRARY_FILES);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    public static int getVersionCode(Context context, String packageName) {
        // -1 is returned when context or packageName is null or when the lookup fails.
        int code = -1;
        if (context == null || packageName == null) {
            return code;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SHARED_LIBRARY_FILES);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
        return code;
    }

    public static String getVersionName(Context context, String packageName) {
        // An empty string marks null input or a failed lookup, but a package that is found may
        // still report a null versionName.
        String version = "";
        if (context == null || packageName == null) {
            return version;
        }
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SHARED_LIBRARY_FILES);
            version = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
        return version;
    }

    public static String getAppLabel(Context context, String packageName) {
        String label = null;
        // Only the package name is checked; a null context throws inside the try and the method
        // returns null.
        if (packageName == null) {
            return null;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            if (info != null) {
                label = pm.getApplicationLabel(info).toString();
            }
        } catch (Exception e) {

        }
        return label;
    }

    /**
     * @return True if app was updated, False if first installed.
     */
    public static boolean isUpgradeUser(Context context) {
        return isUpdated(context, null);
    }

    /**
     * @return True if app was updated, False if first installed.
     */
    public static boolean isUpdated(Context context, PackageInfo packageInfo) {
        // When no PackageInfo is passed in, this app's own package info is fetched.
        if (packageInfo == null) {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // When no info can be obtained, the method reports an update rather than a first install.
        if (packageInfo == null) {
            return true;
        }
        // Equal times mean no update since install; e.g. firstInstallTime 1000 and lastUpdateTime
        // 5000 give true.
        return packageInfo.lastUpdateTime > packageInfo.firstInstallTime;
    }
}
