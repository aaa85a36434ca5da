/*
 * Builds one ad configuration from a JSON object. The constructor reads scalar settings with
 * fallbacks, then fills keyword and style sets from JSON arrays. It writes titles, durations and
 * descriptions into the shared styleConfig. parseAndApplyStyles sets titles and per-network
 * durations. loadMtgPrices and lookupStyleConfig fill descriptions from a separate ConfigTable
 * JSON. The blocked-keyword checks and isEnabled read state fixed during construction, apart from
 * the public fields, which callers can overwrite directly.
 */
package unnamed;

import android.text.TextUtils;

import com.common.enum2.Style;
import com.support.adc.StringDecoder;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdConfig2 {
    private JSONObject rawJson;
    private boolean enabled;
    /**
     * sortIndex, priority and weight keep -1 when the constructor gets null input. The constructor
     * also passes -1 as the fallback when a key is missing.
     */
    public int sortIndex = -1;
    public String placementId;
    public int priority = -1;
    public int weight = -1;
    /**
     * fillRate, startLevel, endLevel and retryCount are read with their own current value as
     * fallback. A missing key therefore leaves the initializer value: 0 for fillRate and
     * retryCount, -1 for both levels.
     */
    public int fillRate;
    @Deprecated
    public boolean legacyFlag = false;
    public int startLevel = -1;
    public int endLevel = -1;
    public int retryCount = 0;
    public boolean showOnLaunch;
    /**
     * Created eagerly so styleConfig is non-null even when the constructor returns early on null
     * input.
     */
    public StyleConfig styleConfig = new StyleConfig();
    public boolean autoReload;
    public boolean cacheEnabled;
    /**
     * Stays null unless the JSON has the key. When filled it holds only lower-cased, non-empty
     * strings. The three is*Blocked checks treat null as nothing blocked.
     */
    private Set<String> disabledKeywords;
    /**
     * Null means the key was absent. An empty set means the key was present but its array was
     * empty or not an array at all.
     */
    public Set<Style> disabledStyles;
    public Set<Style> enabledStyles;
    /**
     * A positive value is applied as a duration to a group of styles in parseAndApplyStyles. Zero
     * or negative, including the -1 fallback, leaves styleConfig untouched.
     */
    public int allStylesValue;
    public int fbValue;
    public int admobValue;
    public int unityValue;
    public int applovinValue;
    public boolean debugMode;


    /**
     * On null input the constructor returns at once. rawJson stays null, enabled stays false, and
     * loadMtgPrices never runs. By contrast, a JSON object that merely lacks the key yields
     * enabled = true.
     */
    public AdConfig2(JSONObject adConfigJson) {
        if (adConfigJson == null) {
            return;
        }
        rawJson = adConfigJson;

        enabled = rawJson.optBoolean(StringDecoder.decode(""), true);
        sortIndex = rawJson.optInt(StringDecoder.decode(""), -1);
        placementId = rawJson.optString(StringDecoder.decode(""), StringDecoder.decode(""));
        priority = rawJson.optInt(StringDecoder.decode(""), -1);
        weight = rawJson.optInt(StringDecoder.decode(""), -1);
        fillRate = rawJson.optInt(StringDecoder.decode(""), fillRate);
        startLevel = rawJson.optInt(StringDecoder.decode(""), startLevel);
        endLevel = rawJson.optInt(StringDecoder.decode(""), endLevel);
        retryCount = rawJson.optInt(StringDecoder.decode(""), retryCount);
        showOnLaunch = rawJson.optBoolean(StringDecoder.decode(""), showOnLaunch);
        autoReload = rawJson.optBoolean(StringDecoder.decode(""), autoReload);
        cacheEnabled = rawJson.optBoolean(StringDecoder.decode(""), cacheEnabled);
        // These five values must be read before parseAndApplyStyles runs further down, because
        // that method reads them.
        allStylesValue = rawJson.optInt(StringDecoder.decode(""), -1);
        fbValue = rawJson.optInt(StringDecoder.decode(""), -1);
        admobValue = rawJson.optInt(StringDecoder.decode(""), -1);
        unityValue = rawJson.optInt(StringDecoder.decode(""), -1);
        applovinValue = rawJson.optInt(StringDecoder.decode(""), -1);
        debugMode = rawJson.optBoolean(StringDecoder.decode(""), false);


        // has() is checked before optJSONArray, so a key whose value is not an array still
        // produces an empty set rather than leaving the field null.
        if (rawJson.has(StringDecoder.decode(""))) {
            disabledKeywords = new HashSet<>();
            JSONArray keywordsArray = rawJson.optJSONArray(StringDecoder.decode(""));
            if (keywordsArray != null && keywordsArray.length() > 0) {
                for (int i = 0; i < keywordsArray.length(); i++) {
                    String keyword = keywordsArray.optString(i, null);
                    if (!TextUtils.isEmpty(keyword)) {
                        // Keywords are stored lower-cased. The contains checks in is*Blocked
                        // compare against these lower-cased entries.
                        disabledKeywords.add(keyword.toLowerCase());
                    }
                }
            }
        }

        if (rawJson.has(StringDecoder.decode(""))) {
            JSONArray enabledArray = rawJson.optJSONArray(StringDecoder.decode(""));
            enabledStyles = parseStyleSet(enabledArray);
        }

        if (rawJson.has(StringDecoder.decode(""))) {
            JSONArray disabledStyleArray = rawJson.optJSONArray(StringDecoder.decode(""));
            disabledStyles = parseStyleSet(disabledStyleArray);
        }

        // parseAndApplyStyles runs only when this key exists. Without it, the positive per-network
        // values read above are never applied to styleConfig.
        if (rawJson.has(StringDecoder.decode(""))) {
            JSONArray stylesArray = rawJson.optJSONArray(StringDecoder.decode(""));
            parseAndApplyStyles(stylesArray);
        }

        // Runs last and writes a description for every style in Style.getAllMtg(). That includes
        // styles already set inside parseAndApplyStyles, which get the same lookup result again.
        loadMtgPrices();
    }


    /**
     * Maps each non-empty entry through Style.getAdStyle and drops anything that maps to
     * Style.unknown. Duplicates collapse in the HashSet. Null or empty input returns an empty set,
     * never null.
     */
    private Set<Style> parseStyleSet(JSONArray stylesArray) {
        Set<Style> styleSet = new HashSet<>();
        if (stylesArray == null || stylesArray.length() == 0) {
            return styleSet;
        }

        for (int i = 0; i < stylesArray.length(); i++) {
            String styleValue = stylesArray.optString(i, null);
            if (TextUtils.isEmpty(styleValue)) {
                continue;
            }

            Style style = Style.getAdStyle(styleValue);
            if (style != Style.unknown) {
                styleSet.add(style);
            }
        }
        return styleSet;
    }


    private void loadMtgPrices() {
        Set<Style> mtgStyles = Style.getAllMtg();
        // A null or empty group from Style.getAllMtg() leaves styleConfig without any
        // descriptions.
        if (mtgStyles == null || mtgStyles.size() <= 0) {
            return;
        }
        Iterator<Style> iterator = mtgStyles.iterator();

        while (iterator.hasNext()) {
            Style mtgStyle = iterator.next();

            styleConfig.setDescription(mtgStyle, lookupStyleConfig(mtgStyle));
        }
    }


    @Deprecated
    public boolean getLegacyFlag() {
        return legacyFlag;
    }

    /**
     * Titles are stored as the raw array string, not a normalized name. Durations are applied in
     * order: allStylesValue to every Style, then the fbValue, admobValue, unityValue and
     * applovinValue groups. A style in several groups ends with the last positive value. Example:
     * allStylesValue=30 and fbValue=45 give the fbValue group 45 and every other style 30.
     */
    private void parseAndApplyStyles(JSONArray stylesList) {
        if (stylesList != null && stylesList.length() > 0) {

            for (int i = 0; i < stylesList.length(); i++) {

                String styleNameString = stylesList.optString(i, null);
                if (!TextUtils.isEmpty(styleNameString)) {
                    Style adStyle = Style.getAdStyle(styleNameString);

                    if (adStyle != Style.unknown) {

                        styleConfig.setTitle(adStyle, styleNameString);
                        if (adStyle.isMtg()) {
                            styleConfig.setDescription(adStyle, lookupStyleConfig(adStyle));
                        }
                    }
                }
            }
        }

        if (allStylesValue > 0) {
            Style[] allStyles = Style.values();
            int count = allStyles.length;

            for (int index = 0; index < count; ++index) {
                Style adStyle2 = allStyles[index];
                styleConfig.setDuration(adStyle2, allStylesValue);
            }
        }

        Set<Style> networkStyles;
        Iterator<Style> stylesIterator;
        Style style;
        if (fbValue > 0) {
            networkStyles = Style.getAllFb();
            stylesIterator = networkStyles.iterator();

            while (stylesIterator.hasNext()) {
                style = stylesIterator.next();
                styleConfig.setDuration(style, fbValue);
            }
        }

        if (admobValue > 0) {
            networkStyles = Style.getAllAdmob();
            stylesIterator = networkStyles.iterator();

            while (stylesIterator.hasNext()) {
                style = stylesIterator.next();
                styleConfig.setDuration(style, admobValue);
            }
        }

        if (unityValue > 0) {
            networkStyles = Style.getAllUnity();
            stylesIterator = networkStyles.iterator();

            while (stylesIterator.hasNext()) {
                style = stylesIterator.next();
                styleConfig.setDuration(style, unityValue);
            }
        }

        if (applovinValue > 0) {
            networkStyles = Style.getAllApplovin();
            stylesIterator = networkStyles.iterator();

            while (stylesIterator.hasNext()) {
                style = stylesIterator.next();
                styleConfig.setDuration(style, applovinValue);
            }
        }

    }


    /**
     * Calls ConfigTable.loadJson() on every lookup and walks rootKey, then styleKey. It then reads
     * the style name plus a decoded suffix. It returns "" when either object is missing, and
     * optString also gives "" for a missing final key.
     */
    private String lookupStyleConfig(Style style) {
        String title = style.getName();
        JSONObject rootJson = ConfigTable.loadJson().optJSONObject(AdConfigKeys.ConfigKeys.rootKey);
        if (rootJson == null) {
            return "";
        }
        JSONObject descriptionsJson = rootJson.optJSONObject(AdConfigKeys.ConfigKeys.styleKey);
        if (descriptionsJson == null) {
            return "";
        }
        return descriptionsJson.optString(title + StringDecoder.decode(""));
    }

    /**
     * Each of the three checks tests one fixed keyword. Each returns false when no keyword list
     * was configured.
     */
    public boolean isKeywordBlocked() {
        return disabledKeywords != null && disabledKeywords.contains(StringDecoder.decode(""));
    }

    public boolean isTagBlocked() {
        return disabledKeywords != null && disabledKeywords.contains(StringDecoder.decode(""));
    }

    public boolean isSceneBlocked() {
        return disabledKeywords != null && disabledKeywords.contains(StringDecoder.decode(""));
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        // Prefixes the raw JSON text. When the constructor got null, a decoded placeholder is used
        // instead.
        return StringDecoder.decode("") + (rawJson == null ? StringDecoder.decode("") : rawJson.toString());
    }
}
