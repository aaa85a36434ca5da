/*
 * Acts as a process-wide singleton that fronts two reward stores: propRewards takes config entries
 * of reward type 4 and rewardTasks takes every other type. It reports back through a single
 * ConfigStore slot and a single StatusCallback slot. Those slots, handler, context and
 * statsReporter are inherited fields, because none are declared here. handleRewards splits a JSON
 * array between the stores, and refresh restarts ads and prop rewards. openPage builds a share
 * panel and reports failures to the ConfigStore with codes 100 to 102, or calls its onLoaded 200
 * ms after a successful share. getWalletJson sums income and loss across both stores.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.jalvono.share.ShareKeyResolver;
import com.share.widget.show.ShareBuilder;
import com.share.widget.show.ShareDialog;
import com.share.widget.show.ShareItem;

public class WithdrawManager extends AdController {
    public static final String TAG = ShareKeyResolver.resolve("");

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private WithdrawManager() {
    }

    /**
     * Copies configStore into a local so the null check and the call see the same reference. The
     * codes used are 100 for a missing activity, 101 for empty ad text and 102 for share failures.
     * With no listener registered, the error is only logged.
     */
    private void notifyListener(int type, String inviteCode) {
        ConfigStore listener = configStore;
        if (listener != null) {
            listener.onError(type, inviteCode);
        } else {
            Logger.info(TAG, ShareKeyResolver.resolve(""));
        }
    }

    /**
     * Must be volatile for the double-checked locking in getInstance, so another thread never
     * reads a reference to a partly constructed manager.
     */
    private volatile static WithdrawManager instance;

    /**
     * Schedules retryRequest only if a ConfigStore exists now. retryRequest checks again when it
     * runs, because the store may be removed during the delay.
     */
    private void retryLater(int delay) {
        if (configStore != null) {
            handler.postDelayed(this::retryRequest, delay);
        } else {
            Logger.info(TAG, ShareKeyResolver.resolve(""));
        }
    }

    /**
     * The outer check skips locking once the instance exists. The inner check, made under the
     * class lock, stops two racing threads from both constructing one.
     */
    public static WithdrawManager getInstance() {
        if (instance == null) {
            synchronized (WithdrawManager.class) {
                if (instance == null) {
                    instance = new WithdrawManager();
                }
            }
        }
        return instance;
    }

    private void retryRequest() {
        ConfigStore listener = configStore;
        if (listener != null) {
            listener.onLoaded();
        }
    }

    public void reset() {
        propRewards.clear();
    }

    public String getInviteCode() {
        return rewardTasks.getInviteCode();
    }

    /**
     * refreshAd and propRewards.start always run first. statsReporter.load is skipped whenever
     * publishPendingRewards returns true.
     */
    public void refresh() {
        refreshAd();
        propRewards.start();
        if (publishPendingRewards()) {
            return;
        }
        statsReporter.load(context);
    }

    public void sendStatus(int statusCode) {
        propRewards.sendStatus(statusCode);
    }

    /**
     * Holds one callback, so adding replaces any earlier one, and the new callback is told the
     * current visible state at once. Null is ignored, so this method cannot clear the slot.
     */
    public void addStatusCallback(StatusCallback callback) {
        if (callback != null) {
            this.callback = callback;
            callback.setVisible(visible);
        }
    }

    public void addConfigStore(ConfigStore listener) {
        if (listener != null) {
            configStore = listener;
        }
    }

    /**
     * The reward item is serialised to JSON with Gson. Nothing is sent when there is no next item
     * or no callback.
     */
    public void sendNextRewardItem() {
        RewardAdInfo rewardItem = propRewards.getNextRewardItem();
        if (rewardItem == null) {
            return;
        }
        StatusCallback listener = callback;
        if (listener != null) {
            listener.setMessage(new Gson().toJson(rewardItem));
        }
    }

    public String getShareText() {
        return rewardTasks.getShareText();
    }

    public void openRewardLink(int taskId) {
        propRewards.openRewardLink(taskId);
    }

    /**
     * Clears the slot only when the same instance is passed, so removing a stale callback never
     * drops a newer one.
     */
    public void removeStatusCallback(StatusCallback callback) {
        if (this.callback != null && callback != null) {
            if (this.callback == callback) {
                this.callback = null;
            }
        }
    }

    /**
     * The shared text is the title, a newline, then the ad text: for example "Join" and "code 42"
     * give "Join\ncode 42". A null activity or empty ad text stops before any dialog is built.
     * Empty ad text also asks statsReporter to reload.
     */
    public void openPage(Activity activity, String shareTitle) {
        if (activity == null) {
            String message = ShareKeyResolver.resolve("");
            Logger.log(TAG, message);
            notifyListener(100, message);
            return;
        }
        String adText = rewardTasks.getAdText();
        if (TextUtils.isEmpty(adText)) {
            String error = ShareKeyResolver.resolve("");
            Logger.log(TAG, error);
            notifyListener(101, error);
            statsReporter.reload(context);
            return;
        }
        String shareContent = shareTitle + '\n' + adText;
        ShareBuilder dialog = new ShareBuilder(activity, ShareKeyResolver.resolve(""));
        dialog.setText(shareContent);
        // A channel error is passed to ShareErrors and then forwarded as the message with code
        // 102.
        dialog.setOnErrorListener(new ShareBuilder.OnErrorListener() {
            @Override
            public void onError(String channel) {
                ShareErrors.report(channel);
                notifyListener(102, channel);
            }
        });
        dialog.setPackages(Arrays.asList(
                ShareKeyResolver.resolve(""),
                ShareKeyResolver.resolve(""),
                ShareKeyResolver.resolve(""),
                ShareKeyResolver.resolve("")));
        List<ShareItem> items = dialog.build();
        ShareDialog panel = new ShareDialog(activity, items);
        // Cancelling does nothing. A failed result reports code 102, and a successful one calls
        // the ConfigStore's onLoaded after 200 ms through retryLater.
        panel.setListener(new ShareDialog.Listener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onResult(boolean success, ShareItem shareInfo) {
                Logger.info(ShareKeyResolver.resolve(""), ShareKeyResolver.resolve("") + success);
                if (!success) {
                    notifyListener(102, ShareKeyResolver.resolve(""));
                    return;
                }
                WithdrawManager.this.retryLater(200);
            }
        });
        panel.show();
    }

    public void removeConfigStore(ConfigStore listener) {
        if (configStore != null && listener != null) {
            if (configStore == listener) {
                configStore = null;
            }
        }
    }

    /**
     * Null or empty input is ignored. A JSONException is printed, and whatever was collected
     * before it is still delivered. Entries whose parse yields null are skipped.
     */
    public void handleRewards(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        List<RewardConfig> rewardConfigs = new ArrayList<>();
        List<RewardConfig> propRewardConfigs = new ArrayList<>();
        // Keeps the type of the last non-type-4 config. For types [1, 4, 2], propRewards gets the
        // type-4 entry, rewardTasks gets the other two, and rewardType ends as 2.
        int rewardType = 0;
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject data = array.optJSONObject(i);
                RewardConfig config = RewardConfig.parseFromJson(data);
                if (config != null) {
                    Logger.debug(TAG, ShareKeyResolver.resolve("") + config.toString());
                    // rewards of type 4 go to propRewards, all others to rewardTasks
                    if (config.getRewardType() == 4) {
                        propRewardConfigs.add(config);
                    } else {
                        rewardConfigs.add(config);
                        rewardType = config.getRewardType();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Prop rewards are added before the ProxyDetector check, so they are stored even when the
        // remaining configs are refused.
        if (propRewardConfigs.size() > 0) {
            propRewards.addRewards(propRewardConfigs);
        }
        if (rewardConfigs.size() <= 0) {
            return;
        }
        // When isSafe returns false, a false result with rewardType is dispatched, and nothing is
        // saved or passed to statsReporter.
        if (!ProxyDetector.isSafe(context)) {
            getInstance().dispatchCallback(false, rewardType, ShareKeyResolver.resolve(""));
            return;
        }
        rewardTasks.saveRewards(rewardConfigs);
        statsReporter.loadRewards(context, rewardConfigs);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Income and loss add both stores, while the remaining count comes from rewardTasks alone.
     */
    public String getWalletJson() {
        double incomeH = rewardTasks.getIncome() + propRewards.getIncome();
        double loseH = rewardTasks.getLoss() + propRewards.getLoss();
        int remainCount = rewardTasks.getRemainCount();
        RewardWallet wallet = new RewardWallet(incomeH, loseH, remainCount);
        return new Gson().toJson(wallet);
    }
}
