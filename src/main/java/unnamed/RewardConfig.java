/*
 * parseFromJson reads the type, the amount and the id list under keys given by
 * ShareKeyResolver.resolve, and the getters hand those values out unchanged.
 */
package unnamed;

import com.jalvono.share.ShareKeyResolver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 游戏确认领取的一条奖励
 */
public class RewardConfig {
    private int rewardType;
    private double amount;
    private final List<Integer> rewardIDs = new ArrayList<>();

    /**
     * 解析奖励，data 为 null 时返回 null
     */
    public static RewardConfig parseFromJson(JSONObject data) {
        if (data == null) {
            return null;
        }
        RewardConfig config = new RewardConfig();
        // optInt yields 0 when the key is missing or not a number.
        config.rewardType = data.optInt(ShareKeyResolver.resolve(""));
        config.amount = data.optDouble(ShareKeyResolver.resolve(""), 0);
        JSONArray ids = data.optJSONArray(ShareKeyResolver.resolve(""));
        // A missing id array leaves rewardIDs empty rather than null.
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                config.rewardIDs.add(ids.optInt(i));
            }
        }
        return config;
    }

    public int getRewardType() {
        return rewardType;
    }

    public double getAmount() {
        return amount;
    }

    public List<Integer> getRewardIDs() {
        // The internal list itself is returned, so changes made by a caller show in this config.
        return rewardIDs;
    }

    @Override
    public String toString() {
        // Type 1, amount 2.5 and ids 3 and 4 print as "1:2.5[3, 4]".
        return rewardType + ":" + amount + rewardIDs;
    }
}
