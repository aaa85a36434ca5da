/*
 * Serves preloaded ad responses from a local store. fillFromCache takes up to one batch of
 * PRELOADED entries, tops up a short batch with DEFAULT entries, marks the load as coming from
 * cache and delivers the list.
 */
package unnamed;

import android.content.Context;

import com.android.ads.model.AdSource;

import java.util.List;

import org.json.JSONObject;

class CachedAdLoader extends BaseCache {
	CachedAdLoader(Context context, CacheConfig config) {
		super(context, config);
	}

	int getStoredCount() {
		return getStore().getCount(AdSource.PRELOADED);
	}

	void saveCache(JSONObject json) {
		getStore().save(AdSource.PRELOADED, json);
	}

	public long getLoadDelay() {
		// 5000 when at least one preloaded entry is stored, otherwise -1.
		return getStoredCount() > 0 ? 5000 : -1;
	}

	public boolean fillFromCache() {
		if (!isReady()) return false;
		if (isLoading()) return false;

		AdLoadConfig adLoadConfig = getLoadConfig();
		CacheStore store = getStore();

		int requiredCount = adLoadConfig.getBatchSize();
		List responses = store.take(AdSource.PRELOADED, requiredCount);

		// With no preloaded entries the cache is marked unavailable and DEFAULT entries are never
		// tried. With batch size 5 and 2 preloaded entries, 3 DEFAULT entries are requested.
		if (responses.size() == 0) {
			cacheAvailable = false;
			return false;
		}

		if (responses.size() < requiredCount) {
			responses.addAll(store.take(AdSource.DEFAULT, requiredCount - responses.size()));
		}
		loadedFromCache = true;

		deliver(responses);

		return true;
	}
}
