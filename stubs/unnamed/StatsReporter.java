package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Stand-in for the share SDK's server client. There is no share server: reports are logged, no
 * share data arrives, and a reward claim cannot be confirmed, so it is answered as failed.
 */
public class StatsReporter {
    private static final String TAG = "StatsReporter";

    public void reportDeviceInfo(Context context) {
        Logger.debug(TAG, "device info not sent: no share server");
    }

    public void reportSdkInfo(Context context) {
        Logger.debug(TAG, "sdk info not sent: no share server");
    }

    public void reportAppInfo(Context context) {
        Logger.debug(TAG, "app info not sent: no share server");
    }

    public void load(Context context) {
        Logger.debug(TAG, "share data not loaded: no share server");
    }

    public void reload(Context context) {
        load(context);
    }

    public void loadRewards(Context context, List<RewardConfig> rewards) {
        int rewardType = rewards.get(rewards.size() - 1).getRewardType();
        WithdrawManager.getInstance().dispatchCallback(false, rewardType, "no share server");
    }
}
