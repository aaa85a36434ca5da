/*
 * toParams copies the extras, then placement overwrites any extra of that name.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK's ad-scene analytics: scenes entered and triggered are logged (there is
 * no analytics server), and a request becomes the parameters of a show.
 */
public class AdSceneTracker {
    public static void enter(int key, AdRequest2 request) {
        Logger.debug(AdManager2.TAG, "scene enter " + key + " " + request.getPlacement());
    }

    public static void trigger(int key, AdRequest2 request) {
        Logger.debug(AdManager2.TAG, "scene trigger " + key + " " + request.getPlacement());
    }

    public static Map<String, String> toParams(AdRequest2 request) {
        Map<String, String> params = new HashMap<>(request.getExtras());
        params.put("placement", request.getPlacement());
        return params;
    }
}
