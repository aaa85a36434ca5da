/*
 * Builds a lazily created singleton that maps each entry's sortIndex to an AdConfig2. It parses
 * the entries once, from an array inside one section of JSON that ConfigReader loads using
 * AdManager2's application context. Later changes to that JSON are not read again.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import com.support.adc.AdcStringDecoder;

public class ConfigTable {
    /** 懒加载单例对象引用(注意使用 volatile 关键字) */
    private static volatile ConfigTable INSTANCE;
    private HashMap<Integer, AdConfig2> configMap;

    /**
     * A missing file, section or array, or an empty array, leaves the map empty; array elements
     * that are not objects are skipped. If two entries share a sortIndex, the later one replaces
     * the earlier.
     */
    private ConfigTable() {
        configMap = new HashMap<>();
        JSONObject json = loadJson();
        if (json != null) {
            JSONObject section = json.optJSONObject(AdcStringDecoder.decode(""));
            JSONArray configArray = section == null ? null : section.optJSONArray(AdcStringDecoder.decode(""));
            if (configArray != null) {
                int len = configArray.length();
                if (len > 0) {
                    configMap.clear();
                    for (int i = 0; i < len; i++) {
                        JSONObject object = configArray.optJSONObject(i);
                        if (object != null) {
                            AdConfig2 oneConfig = new AdConfig2(object);
                            configMap.put(oneConfig.sortIndex, oneConfig);
                            Logger.debug(AdcStringDecoder.decode(""), oneConfig.toString());
                        }
                    }
                }
            }
        }
    }

    public static JSONObject loadJson() {
        return ConfigReader.read(AdManager2.getAppContext(), AdcStringDecoder.decode(""));
    }

    /** 获取单例对象(注意使用懒加载加同步锁机制) */
    public static ConfigTable getInstance() {
        // Double-checked locking: the volatile field makes a fully built instance visible to
        // threads that skip the lock.
        if (INSTANCE == null) {
            synchronized (ConfigTable.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ConfigTable();
                }
            }
        }
        return INSTANCE;
    }

    public AdConfig2 getConfig(int index) {
        return configMap.get(index);
    }

    @Override
    public String toString() {
        if (configMap.isEmpty()) {
            return AdcStringDecoder.decode("");
        }
        StringBuilder builder = new StringBuilder();
        // HashMap iteration order, not sortIndex order, sets the order of the output text.
        for (Integer index : configMap.keySet()) {
            builder.append(configMap.get(index).toString());
        }
        return builder.toString();
    }

    /**
     * Returns the live internal map, so changes made by callers affect getConfig.
     */
    public HashMap<Integer, AdConfig2> getConfigs() {
        return configMap;
    }
}
