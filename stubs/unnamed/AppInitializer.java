/*
 * Only logs the package name.
 */
package unnamed;

import android.content.Context;

/** Stand-in for the share SDK's start-up: with no share server there is nothing to set up. */
public class AppInitializer {
    public static void initialize(Context context) {
        Logger.debug("AppInitializer", "share sdk start " + context.getPackageName());
    }
}
