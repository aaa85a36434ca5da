/*
 * Keeps one lazily created registry that maps config ids to AdProvider objects. The constructor
 * reads every AdConfig2 in ConfigTable and registers this object with ConfigRepository as the
 * callback under each config's weight value. When ConfigRepository later reports a load,
 * onConfigLoaded fetches the AdProvider for that id and stores it. getLoader only reads that map,
 * so it returns null for any id whose callback has not yet arrived.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AdProviderRegistry implements ConfigCallback {
    private static volatile AdProviderRegistry instance;
    private Map<Integer, AdProvider> loaders;

    private AdProviderRegistry() {
        loaders = new HashMap<>();

        ConfigTable configTable = ConfigTable.getInstance();
        // With no configs the constructor returns with an empty map and no registrations, so every
        // later getLoader call returns null.
        if (configTable.getConfigs() == null || configTable.getConfigs().size() == 0)
            return;

        // 注册 所有配置 对应的回调
        HashMap<Integer, AdConfig2> hashMap = configTable.getConfigs();
        Set<Integer> keys = hashMap.keySet();

        ConfigRepository configRepository = ConfigRepository.getInstance();

        for (Iterator<Integer> i = keys.iterator();
             i.hasNext(); ) {
            Integer key = i.next(); //获取key值

            AdConfig2 config = hashMap.get(key);

            configRepository.register(config.weight, this, true);
        }

    }

    public static AdProviderRegistry getInstance() {
        // Double-checked locking: the volatile field lets the unsynchronized first check see a
        // fully built instance, and the second check inside the lock stops two threads from each
        // constructing one.
        if (null == instance) {
            synchronized (AdProviderRegistry.class) {
                if (null == instance)
                    instance = new AdProviderRegistry();
            }
        }
        return instance;
    }

    /**
     * 配置加载完成回调
     */
    @Override
    public void onConfigLoaded(int configId, boolean isUpdate) {
        AdProvider provider = ConfigRepository.getInstance().get(configId, AdProvider.class);
        // A null provider leaves any earlier entry for the id in place, while a non-null one
        // replaces it.
        if (null != provider)
            loaders.put(configId, provider);
    }

    public AdProvider getLoader(int adConfigId) {
        return loaders.get(adConfigId);
    }
}
