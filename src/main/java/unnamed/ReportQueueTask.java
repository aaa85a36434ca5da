package unnamed;

import android.content.Context;

import com.android.WDFKy.WDFKy.WDFKy;

import java.util.List;

import org.json.JSONObject;

/**
 * Report cache that decides when to upload and pulls batches for upload. getDelay returns -1 when
 * the primary store is empty; otherwise it returns the proxy or normal interval, cut to 5000 when
 * the stored count exceeds the configured minimum. tryFetch fills a batch from the primary store,
 * tops it up from a second store, marks the task as uploading and starts the upload.
 */
class ReportQueueTask extends BaseCache {
    ReportQueueTask(Context ctx, CacheConfig config) {
        super(ctx, config);
    }

    int getMaxCount() {
        return getStore().count(WDFKy.WDFKy);
    }

    void saveRecord(JSONObject item) {
        getStore().save(WDFKy.WDFKy, item);
    }

    public long getDelay() {
        // Example: 12 stored records with a minimum count of 10 give 5000; 8 stored records give
        // the configured interval.
        int maxCount = getMaxCount();
        if (maxCount <= 0) {
            return -1;
        }
        AdLoadConfig config = getConfig();
        long delay = ProxyDetector.isProxyEnabled(context) ? getConfig().getProxyInterval() : config.getInterval();

        if (config.getMinCount() < maxCount) {
            delay = 5000;
        }

        return delay;

    }

    public boolean tryFetch() {
        if (!isEnabled()) {
            return false;
        }
        // Returns false while an earlier upload is still in progress, so batches are not fetched
        // twice.
        if (isBusy()) {
            return false;
        }
        AdLoadConfig config = getConfig();
        CacheStore store = getStore();

        int maxCount = config.getBatchSize();
        List items = store.load(WDFKy.WDFKy, maxCount);
        // An empty primary store clears hasPending and starts no upload, even if the second store
        // has entries.
        if (items.size() == 0) {
            hasPending = false;
            return false;
        }

        // Example: a batch size of 50 with 20 primary records loads up to 30 more from the second
        // store.
        int remainCount = maxCount - items.size();
        if (items.size() < maxCount) {
            List historyItems = store.load(WDFKy.pUxXt, remainCount);
            items.addAll(historyItems);
        }
        uploading = true;
        upload(items);
        return true;
    }
}
