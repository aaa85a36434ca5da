/*
 * Runs checks on a share reward item against per-item data held by AppConfig and against whether
 * the item's target package is installed. Each check method logs a warning and returns true when
 * its condition applies to the item, while isBlocked always returns false.
 */
package unnamed;

import android.content.Context;

import com.jalvono.share.ShareKeyResolver;

/**
 * 分享限制验证器
 */
public class InviteShareChecker {
    private AppConfig host;

    public InviteShareChecker(AppConfig host) {
        this.host = host;
    }

    public boolean checkDailyLimit(RewardItem share) {
        long timeToday = host.getTodayTime(share.getId());
        // A today-time of zero or less for the item counts as the daily limit being hit.
        if (timeToday <= 0) {
            Logger.warn(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve(""));
            return true;
        }
        return false;
    }

    public boolean checkCountExceeded(RewardItem share) {
        int count = host.getShareCount(share.getId());
        // Any share count above zero counts as exceeded, so a single recorded share is enough.
        if (count > 0) {
            Logger.warn(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve(""));
            return true;
        }
        return false;
    }

    public boolean checkNotInstalled(Context context, RewardItem share) {
        if (!PackageUtils.isInstalled(context, share.getPkgName())) {
            Logger.warn(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve(""));
            return true;
        }
        return false;
    }


    public boolean isBlocked(RewardItem share) {
        return false;
    }
}
