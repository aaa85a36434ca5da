/*
 * getInstance creates at most one PrefsStore per store name and returns the cached one on later
 * calls. The one-argument form uses DEFAULT_ID, which DisplayText.translate produces.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

/**
 * 按名称缓存 PrefsStore 实例
 */
public class PrefsStoreRegistry {

    private static HashMap<String, PrefsStore> instances;
    public static final String DEFAULT_ID = DisplayText.translate("NwscBBUEMRQy");

    public static PrefsStore getInstance(Context context) {
        return getInstance(context, DEFAULT_ID);
    }

    public static PrefsStore getInstance(Context context, String store) {
        if (instances == null) {
            instances = new HashMap<>();
        }
        if (instances.containsKey(store)) {
            return instances.get(store);
        } else {
            // The application context is used so the cached store does not keep the caller's
            // context, such as an activity, alive.
            PrefsStore instance = new PrefsStore(context.getApplicationContext(), store);
            instances.put(store, instance);
            return instance;
        }
    }
}
