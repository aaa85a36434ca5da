package unnamed;

import android.content.Context;

/** Stand-in for the ad SDK's debug tools: logs the ad configuration table. */
public class DebugHelper {
    public static void init(Context context) {
        Logger.debug(AdManager2.TAG, ConfigTable.getInstance().toString());
    }
}
