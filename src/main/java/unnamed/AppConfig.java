/*
 * Tracks cross-promotion items from the invite config in private preferences named PropReward.
 * Every listed item is kept by id and in pendingItems; only items without a claimed flag become
 * candidates. The constructor loads at once. clear reloads the lists and drops the in-memory
 * counts, but keeps the stored flags, counts and income.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;

/**
 * 导量应用（交叉推广）的本地记录：配置下发的应用、已点击的应用、已发放的奖励
 */
public class AppConfig {
    private static final String PREFS = "PropReward";
    protected final Context appContext;
    private final SharedPreferences prefs;
    protected final List<RewardAdInfo> candidates = new ArrayList<>();
    protected final List<RewardAdInfo> pendingItems = new ArrayList<>();
    protected final Map<Integer, RewardAdInfo> itemsById = new HashMap<>();
    protected RewardAdInfo currentItem;
    private final Map<Integer, Integer> counts = new HashMap<>();
    private final Random random = new Random();

    public AppConfig(Context context) {
        appContext = context.getApplicationContext();
        prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        loadItems();
    }

    /**
     * 从分享配置读取导量应用，已点击过的不再作为候选
     */
    protected void loadItems() {
        candidates.clear();
        pendingItems.clear();
        itemsById.clear();
        InviteConfig config = WithdrawManager.getInstance().getConfig();
        // With no config the array is empty, so the loop adds nothing and all three collections
        // stay empty.
        JSONArray items = config == null ? new JSONArray() : config.getItems();
        for (int i = 0; i < items.length(); i++) {
            RewardAdInfo item = new RewardAdInfo().parseFromJson(items.optJSONObject(i));
            itemsById.put(item.getId(), item);
            pendingItems.add(item);
            if (!isClaimed(item.getId())) {
                candidates.add(item);
            }
        }
    }

    protected int randomIndex(int size) {
        // size must be positive, because Random.nextInt throws for zero; callers need a non-empty
        // list.
        return random.nextInt(size);
    }

    protected void bindItem(RewardAdInfo item, String url) {
        item.link = url;
    }

    protected void markClaimed(int key) {
        prefs.edit().putBoolean("claimed_" + key, true).apply();
    }

    boolean isClaimed(int key) {
        return prefs.getBoolean("claimed_" + key, false);
    }

    protected void addReward(int key, int amount) {
        // The count rises by one whatever the amount. getCurrentCount writes the old value to
        // preferences before the increment, so storage lags memory by one until the next read:
        // stored 2 becomes 3 in memory and stays 2 on disk.
        counts.put(key, getCurrentCount(key) + 1);
        prefs.edit().putFloat("income", (float) (getIncome() + amount)).apply();
    }

    /** 上次启动时记下的发放次数 */
    protected int getStoredCount(int key) {
        return prefs.getInt("count_" + key, 0);
    }

    /** 本次发放后的次数，同时记下 */
    protected int getCurrentCount(int key) {
        Integer count = counts.get(key);
        // Once a key is in memory, that value wins. Before that, the stored value is used, with 0
        // as the default.
        int current = count == null ? getStoredCount(key) : count;
        prefs.edit().putInt("count_" + key, current).apply();
        return current;
    }

    protected void report(String event) {
        Logger.debug(PREFS, "report " + event);
    }

    public double getIncome() {
        return prefs.getFloat("income", 0);
    }

    /** 已发放的奖励不会收回 */
    public double getLoss() {
        return 0;
    }

    /** 弹窗展示后重新读取候选应用；已点击的应用和已发放的奖励保留 */
    public void clear() {
        counts.clear();
        loadItems();
    }
}
