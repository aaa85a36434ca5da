package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.jalvono.share.ShareKeyResolver;

import java.util.List;

/**
 * 奖励道具管理器
 */
public class PropRewardManager extends AppConfig {

    public PropRewardManager(Context context) {
        super(context);
    }

    /**
     * 获取下一个可用的奖励物品
     *
     * @return 奖励物品实例，若无可用则返回null
     */
    public RewardAdInfo getNextRewardItem() {
        if (RewardGate.isClosed()) {
            return null;
        }
        Logger.d(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve(""));

        if (RewardGate.isLimited()) {
            return null;
        }
        Logger.d(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve(""));

        Logger.d(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve(""));
        if (RewardGate.isCoolingDown()) {
            return null;
        }
        Logger.d(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve(""));

        Logger.d(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve(""));
        if (RewardGate.isPaused()) {
            return null;
        }
        Logger.d(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve(""));

        Logger.d(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve(""));
        if (RewardGate.isBlocked()) {
            return null;
        }
        Logger.d(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve(""));

        pickNextValidItem();
        if (currentItem == null) {
            Logger.e(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve(""));
        }
        return currentItem;
    }

    /**
     * 挑选下一个有效的奖励物品，自动跳过已安装的应用
     * 递归查找，直到找到未安装的应用或列表为空
     */
    private void pickNextValidItem() {
        Logger.d(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve(""));
        if (candidates.size() == 0) {
            Logger.w(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve(""));
            currentItem = null;
            return;
        }

        int position = randomIndex(candidates.size());
        RewardAdInfo item = candidates.get(position);

        if (item != null) {
            String pkg = item.getPkgName();
            if (PackageUtils.isInstalled(appContext, pkg)) {
                pendingItems.remove(item);
                candidates.remove(position);
                Logger.d(ShareKeyResolver.resolve(""), item.getId() + ShareKeyResolver.resolve(""));
                pickNextValidItem();
                return;
            }
        }

        currentItem = item;
    }

    /**
     * 刷新奖励槽位
     */
    public void updateSlots() {
        InviteConfig config = WithdrawManager.getInstance().getConfig();
        if (config == null) {
            return;
        }
        int typeA = config.getRewardAmount();
        int typeB = config.getShareStyle();

        RewardAdInfo itemA = itemsById.get(typeA);
        RewardAdInfo itemB = itemsById.get(typeB);

        if (itemA != null) {
            bindItem(itemA, config.getInviteUrl());
        } else {
            Logger.e(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve(""));
        }

        if (itemB != null) {
            bindItem(itemB, config.getShareUrl());
        } else {
            Logger.e(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve(""));
        }
    }

    /**
     * 尝试发放奖励
     *
     * @param rewards 本次可领取的奖励信息列表
     */
    public void addRewards(List<RewardConfig> rewards) {
        List<Integer> keys = null;
        for (RewardConfig config : rewards) {
            if (config.getRewardType() == 4) {
                keys = config.getRewardIDs();
            }
        }

        if (keys == null) {
            String msg = ShareKeyResolver.resolve("");
            WithdrawManager.getInstance().dispatchCallback(false, 4, msg);
            return;
        }

        boolean success = false;
        String msg = "";
        for (int key : keys) {
            success = false;
            RewardAdInfo item = itemsById.get(key);
            if (item == null) {
                msg = key + ShareKeyResolver.resolve("");
                break;
            }

            if (RewardChecks.isInstalled(appContext, item)) {
                msg = key + ShareKeyResolver.resolve("");
                break;
            } else if (RewardChecks.isExpired(item)) {
                msg = key + ShareKeyResolver.resolve("");
                break;
            } else if (RewardChecks.isClaimed(item)) {
                msg = key + ShareKeyResolver.resolve("");
                break;
            } else if (RewardChecks.isBlocked(item)) {
                msg = key + ShareKeyResolver.resolve("");
                break;
            }

            success = true;
            msg = ShareKeyResolver.resolve("");
            addReward(key, item.getRewardAmount());
            WithdrawManager.getInstance().sendNextRewardItem();
            int beforeReward = getStoredCount(key);
            int afterReward = getCurrentCount(key);
            int gain = Math.abs(afterReward - beforeReward);
            RewardStats.record(key, gain);
        }
        WithdrawManager.getInstance().dispatchCallback(success, 4, msg);
    }

    /**
     * 重新加载奖励道具数据
     */
    public void start() {
        loadItems();
    }

    public void sendStatus(int key) {
        report(ShareKeyResolver.resolve(""));
        report(WithdrawManager.getInstance().getConfig().getReportTag());
    }

    /**
     * 领取指定编号的奖励并打开其链接
     *
     * @param key 物品编号
     */
    public void openRewardLink(int key) {
        RewardAdInfo item = itemsById.get(key);
        if (item == null) {
            Logger.e(ShareKeyResolver.resolve(""), key + ShareKeyResolver.resolve(""));
            return;
        }
        String url = item.getLink();
        if (TextUtils.isEmpty(url)) {
            Logger.e(ShareKeyResolver.resolve(""), key + ShareKeyResolver.resolve(""));
            return;
        }
        Logger.d(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve("") + url);
        LinkOpener.open(appContext, url);
        markClaimed(key);
        report(ShareKeyResolver.resolve(""));
    }
}
