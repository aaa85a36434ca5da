/*
 * isInstalled asks PackageUtils by the item's package name and isClaimed asks WithdrawManager's
 * propRewards by the item's id; isExpired and isBlocked always return false.
 */
package unnamed;

import android.content.Context;

/**
 * 导量应用发奖前的检查，任一为真则不发奖
 */
public class RewardChecks {
    public static boolean isInstalled(Context context, RewardAdInfo item) {
        return PackageUtils.isInstalled(context, item.getPkgName());
    }

    /** 配置未带有效期 */
    public static boolean isExpired(RewardAdInfo item) {
        return false;
    }

    public static boolean isClaimed(RewardAdInfo item) {
        return WithdrawManager.getInstance().propRewards.isClaimed(item.getId());
    }

    public static boolean isBlocked(RewardAdInfo item) {
        return false;
    }
}
