/*
 * Holds cached ad responses on top of BaseCache and decides when to load more and how to refill.
 * Each completed load stamps the current time in preferences, and getWaitTimeMillis compares that
 * time with the configured interval and counts to decide between waiting, loading now or not
 * loading. refillCache takes up to the full count from the primary slot and tops it up from the
 * fallback slot.
 */
package unnamed;

import android.content.Context;

import com.android.cache.store.CacheSlot;

import java.util.List;

import org.json.JSONObject;

class SpinQuotaCache extends BaseCache {
    SpinQuotaCache(Context context, CacheConfig config) {
        super(context, config);
    }

    int getCachedCount() {
        return getStore().count(CacheSlot.PRIMARY);
    }

    @Override
    public void onItemsLoaded(List<AdResponse> result) {
        super.onItemsLoaded(result);
        // Written with commit, so the load time is saved before returning; getWaitTimeMillis reads
        // it back under the same key.
        storage.getPreferences().edit().putLong(StringCipher.decrypt(""), System.currentTimeMillis()).commit();
    }

    void saveConfig(JSONObject jsonObject) {
        getStore().save(CacheSlot.PRIMARY, jsonObject);
    }

    // 返回距下次加载的等待毫秒数，-1 表示暂不加载
    long getWaitTimeMillis() {
        // Returns -1 with nothing cached, 5000 when the after-load count is below the cached
        // count, and 0 once more than the interval has passed since the last load; otherwise -1.
        int count = getCachedCount();
        if (count <= 0) {
            return -1;
        }
        AdLoadConfig config = getLoadConfig();
        int afterLoad = config.getAfterLoadCount();
        long interval = config.getInterval();
        if (afterLoad < count) {
            return 5_000;
        }
        long timeNow = System.currentTimeMillis();
        long lastLoadTime = storage.getPreferences().getLong(StringCipher.decrypt(""), 0);
        // With no stored time, the current time is saved and used, so the first check returns -1
        // until a full interval has passed.
        if (lastLoadTime == 0) {
            storage.getPreferences().edit().putLong(StringCipher.decrypt(""), timeNow).apply();
            lastLoadTime = timeNow;
        }
        // abs counts a clock moved backwards as elapsed time too. Example: with an interval of
        // 60,000 and a last load 90 s ago, the result is 0.
        if (Math.abs(timeNow - lastLoadTime) > interval) {
            return 0;
        }
        return -1;
    }

    public boolean refillCache() {
        // Refilling stops, returning false, when refilling is not allowed or a fill is already in
        // progress.
        if (!canRefill()) {
            return false;
        }

        if (isBusy()) {
            return false;
        }
        AdLoadConfig config = getLoadConfig();
        CacheStore store = getStore();
        int fullCount = config.getFullCount();
        // Example: with fullCount 5 and three primary items, the fallback slot is asked for the
        // remaining two.
        List<AdResponse> items = store.load(CacheSlot.PRIMARY, fullCount);
        // 主槽位不足时从后备槽位补充
        if (items.size() < fullCount) {
            List<AdResponse> extra = store.load(CacheSlot.FALLBACK, fullCount - items.size());
            items.addAll(extra);
        }
        fill(items);
        return true;
    }
}
