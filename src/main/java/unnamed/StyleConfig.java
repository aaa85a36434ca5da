/*
 * Per-Style settings for an ad popup, held in three maps with setters that return this so calls
 * can be chained. Missing entries fall back differently: a duration gives 10000 ms, a description
 * gives an empty string, and a title gives null. getDescription also logs the style name together
 * with the description it returns.
 */
package unnamed;

import com.common.enum2.Style;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告显示配置
 */
public class StyleConfig {
    /**
     * 广告显示时长，默认是10秒
     */
    private Map<Style, Long> durations = new HashMap<>();
    /**
     * 弹窗标题
     */
    private Map<Style, String> titles = new HashMap<>();
    /**
     * 弹窗描述
     */
    private Map<Style, String> descriptions = new HashMap<>();

    public StyleConfig() {
    }

    /**
     * 弹窗标题
     */
    public StyleConfig setTitle(Style style, String title) {
        titles.put(style, title);
        return this;
    }

    /**
     * 广告展示时间
     */
    public long getDuration(Style style) {
        // containsKey is checked first, so a missing style gives the default instead of unboxing a
        // null Long.
        return durations.containsKey(style) ? durations.get(style) : 10000L;
    }

    /**
     * 设置广告显示时长，默认是10秒
     */
    public StyleConfig setDuration(Style style, long duration) {
        durations.put(style, duration);
        return this;
    }

    /**
     * 弹窗标题
     */
    public String getTitle(Style style) {
        return titles.get(style);
    }

    /**
     * 弹窗描述
     */
    public StyleConfig setDescription(Style style, String description) {
        descriptions.put(style, description);
        return this;
    }

    /**
     * 获取弹窗描述并记录日志
     */
    public String getDescription(Style style) {
        // An unset style returns an empty string rather than null, so callers can use the result
        // directly.
        String description = descriptions.containsKey(style) ? descriptions.get(style) : "";
        Logger.logInfo(com.support.ads.TextDecoder.decode(""),
                com.support.ads.TextDecoder.decode("") + style.getName() + com.support.ads.TextDecoder.decode("") + description);
        return description;
    }
}
