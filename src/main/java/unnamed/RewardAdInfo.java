/*
 * Holds one reward ad's data. parseFromJson overwrites the fields from a JSON object, some of them
 * with fallback values. rewardAmount keeps its current value when its key is missing. toString
 * joins all the fields into one string.
 */
package unnamed;

import com.jalvono.share.ShareKeyResolver;

import org.json.JSONObject;

/**
 * 激励广告信息
 */
public class RewardAdInfo {

    int id;
    String pkgName;
    String title;
    String imgDef, imgGif;
    String cta;
    String link;
    /**
     * Stays 5 if parseFromJson is never called or the JSON has no reward key.
     */
    int rewardAmount = 5;

    public String getCta() {
        return cta;
    }

    public int getId() {
        return id;
    }

    public String getImgDef() {
        return imgDef;
    }

    public String getImgGif() {
        return imgGif;
    }

    public String getLink() {
        return link;
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 解析激励广告信息，data 为 null 时保持原值
     *
     * @param data 广告信息 JSON
     * @return 当前实例
     */
    public RewardAdInfo parseFromJson(JSONObject data) {
        // A null object leaves every field as it was. Returning this allows chaining, as in new
        // RewardAdInfo().parseFromJson(obj).
        if (data != null) {
            // optInt gives 0 when the id is missing or not numeric. The string fields given a
            // second argument fall back to it; the others fall back to optString's own default.
            id = data.optInt(ShareKeyResolver.resolve(""));
            pkgName = data.optString(ShareKeyResolver.resolve(""));
            title = data.optString(ShareKeyResolver.resolve(""),
                    ShareKeyResolver.resolve(""));
            imgDef = data.optString(ShareKeyResolver.resolve(""),
                    ShareKeyResolver.resolve(""));
            imgGif = data.optString(ShareKeyResolver.resolve(""));
            cta = data.optString(ShareKeyResolver.resolve(""),
                    ShareKeyResolver.resolve(""));
            link = data.optString(ShareKeyResolver.resolve(""));
            // Passing the current rewardAmount as the fallback keeps 5, or a value parsed earlier,
            // when the key is absent.
            rewardAmount = data.optInt(ShareKeyResolver.resolve(""), rewardAmount);
        }
        return this;
    }

    /**
     * Replaces only the gif path; the other parsed fields stay as they are.
     */
    public void setImgGif(String gifPath) {
        imgGif = gifPath;
    }

    @Override
    public String toString() {
        // The resolved labels are joined with the field values, quoting the string fields and
        // closing with a brace.
        return ShareKeyResolver.resolve("") + id +
                ShareKeyResolver.resolve("") + pkgName + '\'' +
                ShareKeyResolver.resolve("") + title + '\'' +
                ShareKeyResolver.resolve("") + imgDef + '\'' +
                ShareKeyResolver.resolve("") + imgGif + '\'' +
                ShareKeyResolver.resolve("") + cta + '\'' +
                ShareKeyResolver.resolve("") + link + '\'' +
                ShareKeyResolver.resolve("") + rewardAmount +
                '}';
    }
}
