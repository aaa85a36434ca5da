package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the share SDK's record of what its server said: the user's key, invite code, share
 * texts, earnings, and the rewards waiting to be claimed (by reward type). No share server ever
 * answers here, so the server's values stay empty and only what the app itself puts in is kept.
 */
public class RewardTaskManager {
    private final Context context;
    private final Map<Integer, PendingReward> rewardInfos = new HashMap<>();
    private final List<RewardConfig> claimed = new ArrayList<>();
    private String storedKey = "";
    private String inviteCode = "";
    private String shareText = "";
    private String adText = "";
    private double income;
    private double loss;
    private int remainCount;

    public RewardTaskManager(Context context) {
        this.context = context;
    }

    /** The user's attribution state now. */
    public String getCurrentKey() {
        return LifecycleManager.getInstance(context).getState();
    }

    /** The attribution state the server last acknowledged. */
    public String getStoredKey() {
        return storedKey;
    }

    public boolean isPending() {
        return false;
    }

    public void dispatchResponse(int code, String body) {
        Logger.debug("RewardTaskManager", "response " + code + " " + body);
    }

    public void putRewardInfo(int rewardType, PendingReward event) {
        rewardInfos.put(rewardType, event);
    }

    public void removeType4Info() {
        rewardInfos.remove(4);
    }

    public Map<Integer, PendingReward> getRewardInfos() {
        return rewardInfos;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getShareText() {
        return shareText;
    }

    public String getAdText() {
        return adText;
    }

    public void saveRewards(List<RewardConfig> rewards) {
        claimed.addAll(rewards);
    }

    public double getIncome() {
        return income;
    }

    public double getLoss() {
        return loss;
    }

    public int getRemainCount() {
        return remainCount;
    }
}
