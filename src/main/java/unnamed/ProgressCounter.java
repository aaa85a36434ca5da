/*
 * Keeps persistent counters in a PrefsStore, keyed by a prefix plus either a style name or a level
 * number. There are three families, daily, total and plain, and each family has its own style and
 * level prefixes. Adding to a style count also adds to the same family's level count for the
 * builder's cache duration. This class only reads and increments these counters; it does not reset
 * them. Example: the first addDailyStyle for a style, with a cache duration of 30, sets that
 * style's daily count to 1 and the daily count for level 30 to 1.
 */
package unnamed;

import android.content.Context;

import com.common.enum2.Style;
import com.support.ads.AdsStringDecoder;

public class ProgressCounter {
    /** 懒加载单例对象引用 */
    public static ProgressCounter INSTANCE;
    private static final String DAILY_STYLE_KEY = AdsStringDecoder.decode("");
    private static final String STYLE_KEY = AdsStringDecoder.decode("");
    private static final String TOTAL_STYLE_KEY = AdsStringDecoder.decode("");
    private static final String DAILY_LEVEL_KEY = AdsStringDecoder.decode("");
    private static final String LEVEL_KEY = AdsStringDecoder.decode("");
    private static final String TOTAL_LEVEL_KEY = AdsStringDecoder.decode("");
    private PrefsStore prefs;



    private ProgressCounter(Context context) {
        prefs = PrefsStoreRegistry.getInstance(context, AdsStringDecoder.decode(""));
    }



    /** 获取单例对象 */
    public static synchronized ProgressCounter getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ProgressCounter(context);
        }
        return INSTANCE;
    }

    public int getLevelCount(int level) {
        // Missing keys read as 0, so a first increment stores 1.
        return prefs.getInt(LEVEL_KEY + level, 0);
    }

    public void addDailyStyle(Style style, AdRequestBuilder config) {
        int value = getDailyStyleCount(style) + 1;
        prefs.setInt(DAILY_STYLE_KEY + style.getName(), value);
        // The builder's cache duration serves as the level key for the matching level counter.
        addDailyLevel(config.getCacheDuration());
    }

    public int getDailyLevelCount(int level) {
        return prefs.getInt(DAILY_LEVEL_KEY + level, 0);
    }

    public void addTotalStyle(Style style, AdRequestBuilder config) {
        int value = getTotalStyleCount(style) + 1;
        prefs.setInt(TOTAL_STYLE_KEY + style.getName(), value);
        addTotalLevel(config.getCacheDuration());
    }

    public int getTotalLevelCount(int level) {
        return prefs.getInt(TOTAL_LEVEL_KEY + level, 0);
    }

    public int getTotalStyleCount(Style style) {
        return prefs.getInt(TOTAL_STYLE_KEY + style.getName(), 0);
    }

    public int getDailyStyleCount(Style style) {
        return prefs.getInt(DAILY_STYLE_KEY + style.getName(), 0);
    }

    public void addStyleCount(Style style, AdRequestBuilder config) {
        int value = getStyleCount(style) + 1;
        prefs.setInt(STYLE_KEY + style.getName(), value);
        addLevel(config.getCacheDuration());
    }

    /**
     * Returns the stored count after the increment; addDailyLevel and addLevel work the same way
     * with their own prefixes.
     */
    public int addTotalLevel(int level) {
        int value = getTotalLevelCount(level) + 1;
        prefs.setInt(TOTAL_LEVEL_KEY + level, value);
        return value;
    }

    public int addDailyLevel(int level) {
        int value = getDailyLevelCount(level) + 1;
        prefs.setInt(DAILY_LEVEL_KEY + level, value);
        return value;
    }

    public int getStyleCount(Style style) {
        return prefs.getInt(STYLE_KEY + style.getName(), 0);
    }

    public int addLevel(int level) {
        int value = getLevelCount(level) + 1;
        prefs.setInt(LEVEL_KEY + level, value);
        return value;
    }
}
