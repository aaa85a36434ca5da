/*
 * Builds a read-only view of the invite JSON. from reads each field once, using keys from
 * ShareKeyResolver.resolve. getItems and toString read the stored raw object on every call. A null
 * json gives a null config, so callers such as AppConfig check for it.
 */
package unnamed;

import com.jalvono.share.ShareKeyResolver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分享邀请配置（远程开关下发）
 */
public class InviteConfig {
    private JSONObject rawJson;
    private boolean switchOn;
    private boolean inviteMode;
    private int rewardAmount;
    private int shareStyle;
    private String inviteUrl;
    private String shareUrl;
    private String reportTag;

    /**
     * 解析配置，json 为 null 时返回 null
     */
    public static InviteConfig from(JSONObject json) {
        if (json == null) {
            return null;
        }
        InviteConfig config = new InviteConfig();
        config.rawJson = json;
        // optInt also accepts numeric strings, so "1" turns the flag on; any other value, or none,
        // leaves it off.
        config.switchOn = json.optInt(ShareKeyResolver.resolve(""), 0) == 1;
        config.inviteMode = json.optInt(ShareKeyResolver.resolve(""), 0) == 1;
        // -1 marks an absent reward or style, distinct from a configured 0.
        config.rewardAmount = json.optInt(ShareKeyResolver.resolve(""), -1);
        config.shareStyle = json.optInt(ShareKeyResolver.resolve(""), -1);
        config.inviteUrl = json.optString(ShareKeyResolver.resolve(""));
        config.shareUrl = json.optString(ShareKeyResolver.resolve(""));
        config.reportTag = json.optString(ShareKeyResolver.resolve(""));
        return config;
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    public boolean isInviteMode() {
        return inviteMode;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public int getShareStyle() {
        return shareStyle;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getReportTag() {
        return reportTag;
    }

    /**
     * 导量应用列表
     */
    public JSONArray getItems() {
        // An absent or non-array value gives an empty array, so callers can loop without a null
        // check.
        JSONArray items = rawJson.optJSONArray(ShareKeyResolver.resolve(""));
        return items == null ? new JSONArray() : items;
    }

    @Override
    public String toString() {
        return rawJson.toString();
    }
}
