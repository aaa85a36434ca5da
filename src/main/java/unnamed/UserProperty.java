/*
 * set adds or overwrites a value in one shared static map, which is also public for direct
 * reading.
 */
package unnamed;

import com.badlogic.gdx.utils.ObjectMap;

/**
 * The player's user properties (for example "show_money"), kept by name for the analytics.
 */
public class UserProperty {
    public static final ObjectMap<String, String> properties = new ObjectMap<>();

    public static void set(String key, String value) {
        properties.put(key, value);
    }
}
