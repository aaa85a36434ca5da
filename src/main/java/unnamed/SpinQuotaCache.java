package unnamed;

import android.content.Context;

import com.android.cache.store.CacheSlot;

import java.util.List;

import org.json.JSONObject;

class SpinQuotaCache extends BaseCache {
    SpinQuotaCache(Context context, CacheConfig boxes) {
        super(context, boxes);
    }

    int getCachedCount() {
        return getStore().count(CacheSlot.PRIMARY);
    }

    @Override
    public void onItemsLoaded(List<AdResponse> result) {
        super.onItemsLoaded(result);
        storage.getPreferences().edit().putLong(StringCipher.decrypt(""), System.currentTimeMillis()).commit();
    }

    void saveConfig(JSONObject jsonObject) {
        getStore().save(CacheSlot.PRIMARY, jsonObject);
    }

    // 返回距下次加载的等待毫秒数，-1 表示暂不加载
    long getWaitTimeMillis() {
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
        long timeBackup = storage.getPreferences().getLong(StringCipher.decrypt(""), 0);
        if (timeBackup == 0) {
            storage.getPreferences().edit().putLong(StringCipher.decrypt(""), timeNow).apply();
            timeBackup = timeNow;
        }
        if (Math.abs(timeNow - timeBackup) > interval) {
            return 0;
        }
        return -1;
    }

    public boolean refillCache() {
        if (!canRefill()) {
            return false;
        }

        if (isBusy()) {
            return false;
        }
        AdLoadConfig config = getLoadConfig();
        CacheStore dao = getStore();
        int fullCount = config.getFullCount();
        List<AdResponse> box = dao.load(CacheSlot.PRIMARY, fullCount);
        // 主槽位不足时从后备槽位补充
        if (box.size() < fullCount) {
            List<AdResponse> extra = dao.load(CacheSlot.FALLBACK, fullCount - box.size());
            box.addAll(extra);
        }
        fill(box);
        return true;
    }
}
