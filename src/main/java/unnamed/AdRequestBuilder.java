/*
 * Collects the settings for one ad request through chained setters, then build() passes the
 * builder itself to the AdRequest constructor, and the getters expose the values. The context
 * starts as the one from SdkSettings and can be replaced. The readConfigText and
 * readNestedConfigText methods pull trimmed strings out of the JSON that SdkSettings.readConfig
 * returns for the current context, using keys produced by StringDecoder. Style sets grow by union
 * across repeated add calls. The timeout is stored in seconds but reported in milliseconds, and
 * the retry count is reported as at least one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.common.enum2.Style;
import com.support.ads.StringDecoder;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class AdRequestBuilder {
    /**
     * Serves both as the request's context and as the argument to SdkSettings.readConfig in every
     * config reader, so setContext also changes which config those readers see.
     */
    private Context context;
    private AdEventListener adListener;
    private int cacheDuration;
    private int slotCount;
    private int maxAdCount;
    private int adType;
    private Readiness readiness;
    private String placementId;
    private StyleConfig styleConfig;
    /**
     * The constructor sets this to 0 explicitly, so an unset order reads as 0.
     */
    private int sortOrder;
    private Activity activity;
    private Set<Style> styles;
    private Set<Style> preferredStyles;
    /**
     * Stays 0 until setTimeoutSeconds receives a positive value, so getTimeoutMillis reports 0 by
     * default.
     */
    private long timeoutSeconds;
    /**
     * Kept as given; getMaxRetry applies the lower bound of 1 when reading it.
     */
    private int maxRetry;
    /**
     * Four hours, which is 4 × 60 × 60 × 1000 = 14,400,000 ms. No setter assigns it, so
     * getRefreshInterval always returns this value.
     */
    private int refreshIntervalMillis = 4 * 60 * 60 * 1000;

    /**
     * Only the context is taken from sdkSettings; every other field keeps its default until a
     * setter runs.
     */
    public AdRequestBuilder(SdkSettings sdkSettings) {
        this.sortOrder = 0;
        this.context = sdkSettings.getContext();
    }

    public StyleConfig getListener() {
        return styleConfig;
    }

    /**
     * Walks two nested JSON objects and then reads a string. If either level is missing, it
     * returns an empty string, and optString also yields an empty string for a missing key. The
     * result is trimmed, so surrounding whitespace in the config is dropped.
     */
    public String readNestedConfigTextA() {
        JSONObject config = SdkSettings.readConfig(this.context);
        JSONObject value = config.optJSONObject(StringDecoder.decode(""));
        if (value == null) return "";
        JSONObject adBottomConfig = value.optJSONObject(StringDecoder.decode(""));
        if (adBottomConfig == null) return "";
        return adBottomConfig.optString(StringDecoder.decode("")).trim();
    }

    public int getMaxAdCount() {
        return this.maxAdCount;
    }

    /**
     * Single-level lookup: reads one object from the config and returns its trimmed string value.
     * A missing object or key gives an empty string.
     */
    public String readConfigTextA() {
        JSONObject config = SdkSettings.readConfig(this.context);
        JSONObject value = config.optJSONObject(StringDecoder.decode(""));
        if (value == null) return "";
        return value.optString(StringDecoder.decode("")).trim();
    }

    /**
     * Drops the stored Activity reference; getActivity returns null until setActivity runs again.
     */
    public void clearActivity() {
        this.activity = null;
    }

    public Set<Style> getPreferredStyles() {
        return this.preferredStyles;
    }

    public int getAdType() {
        return this.adType;
    }

    public Activity getActivity() {
        return this.activity;
    }

    public String getPlacementId() {
        return this.placementId;
    }

    /**
     * Same single-level lookup as readConfigTextA, with its own StringDecoder-supplied keys.
     */
    public String readConfigTextB() {
        JSONObject config = SdkSettings.readConfig(this.context);
        JSONObject value = config.optJSONObject(StringDecoder.decode(""));
        if (value == null) return "";
        return value.optString(StringDecoder.decode("")).trim();
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public String readConfigTextC() {
        JSONObject config = SdkSettings.readConfig(this.context);
        JSONObject value = config.optJSONObject(StringDecoder.decode(""));
        if (value == null) return "";
        return value.optString(StringDecoder.decode("")).trim();
    }

    public String readConfigTextD() {
        JSONObject config = SdkSettings.readConfig(this.context);
        JSONObject value = config.optJSONObject(StringDecoder.decode(""));
        if (value == null) return "";
        return value.optString(StringDecoder.decode("")).trim();
    }

    public Set<Style> getStyles() {
        return this.styles;
    }

    public AdRequestBuilder setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    public AdEventListener getAdListener() {
        return this.adListener;
    }

    public AdRequestBuilder setAdType(int adType) {
        this.adType = adType;
        return this;
    }

    public Readiness getAdRequest() {
        return this.readiness;
    }

    public AdRequestBuilder setMaxAdCount(int maxAdCount) {
        this.maxAdCount = maxAdCount;
        return this;
    }

    /**
     * Same pattern: the object is missing or the key is absent, and the method returns an empty
     * string.
     */
    public String readConfigTextH() {
        JSONObject config = SdkSettings.readConfig(this.context);
        JSONObject value = config.optJSONObject(StringDecoder.decode(""));
        if (value == null) return "";
        return value.optString(StringDecoder.decode("")).trim();
    }

    public String readConfigTextI() {
        JSONObject config = SdkSettings.readConfig(this.context);
        JSONObject value = config.optJSONObject(StringDecoder.decode(""));
        if (value == null) return "";
        return value.optString(StringDecoder.decode("")).trim();
    }

    /**
     * Same two-level walk as readNestedConfigTextA, with its own keys.
     */
    public String readNestedConfigTextB() {
        JSONObject config = SdkSettings.readConfig(this.context);
        JSONObject outerObj = config.optJSONObject(StringDecoder.decode(""));
        if (outerObj == null) return "";
        JSONObject innerObj = outerObj.optJSONObject(StringDecoder.decode(""));
        if (innerObj == null) return "";
        return innerObj.optString(StringDecoder.decode("")).trim();
    }

    public String readConfigTextG() {
        JSONObject config = SdkSettings.readConfig(this.context);
        JSONObject value = config.optJSONObject(StringDecoder.decode(""));
        if (value == null) return "";
        return value.optString(StringDecoder.decode("")).trim();
    }

    public AdRequestBuilder setCacheDuration(int cacheDuration) {
        this.cacheDuration = cacheDuration;
        return this;
    }

    /**
     * A null or empty set is ignored. The backing set is created only on the first non-empty call,
     * so getPreferredStyles returns null before that. Later calls merge into it, and duplicates
     * collapse: adding {A, B} and then {B, C} leaves {A, B, C}.
     */
    public AdRequestBuilder addPreferredStyles(Set<Style> styleSet) {
        if (styleSet != null && styleSet.size() > 0) {
            if (this.preferredStyles == null) {
                this.preferredStyles = new HashSet<>();
            }
            this.preferredStyles.addAll(styleSet);
        }
        return this;
    }

    public String readConfigTextF() {
        JSONObject config = SdkSettings.readConfig(this.context);
        JSONObject value = config.optJSONObject(StringDecoder.decode(""));
        if (value == null) return "";
        return value.optString(StringDecoder.decode("")).trim();
    }

    public String readConfigTextE() {
        JSONObject config = SdkSettings.readConfig(this.context);
        JSONObject value = config.optJSONObject(StringDecoder.decode(""));
        if (value == null) return "";
        return value.optString(StringDecoder.decode("")).trim();
    }

    public AdRequestBuilder setSlotCount(int slotCount) {
        this.slotCount = slotCount;
        return this;
    }

    /**
     * Same merge rules as addPreferredStyles, applied to the styles set that getStyles returns.
     */
    public AdRequestBuilder addStyles(Set<Style> styleSet) {
        if (styleSet != null && styleSet.size() > 0) {
            if (this.styles == null) {
                this.styles = new HashSet<>();
            }
            this.styles.addAll(styleSet);
        }
        return this;
    }

    public AdRequestBuilder setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public AdRequestBuilder setPlacementId(String placementId) {
        this.placementId = placementId;
        return this;
    }

    public AdRequestBuilder setAdListener(AdEventListener listener) {
        this.adListener = listener;
        return this;
    }

    public AdRequestBuilder setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
        return this;
    }

    // non-positive values are ignored; the timeout is capped at 10 seconds
    public AdRequestBuilder setTimeoutSeconds(long timeoutSeconds) {
        if (timeoutSeconds > 0) {
            // Caps the value at 10: 30 is stored as 10 and 4 as 4. A later non-positive call
            // leaves the earlier value in place.
            this.timeoutSeconds = Math.min(10L, timeoutSeconds);
        }
        return this;
    }

    public AdRequestBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public AdRequestBuilder setListener(StyleConfig styleConfig) {
        this.styleConfig = styleConfig;
        return this;
    }

    public AdRequestBuilder setAdRequest(Readiness readiness) {
        this.readiness = readiness;
        return this;
    }

    /**
     * The AdRequest receives this builder rather than individual values, so it reads whatever the
     * fields hold at that point.
     */
    public AdRequest build() {
        return new AdRequest(this);
    }

    public int getRefreshInterval() {
        return this.refreshIntervalMillis;
    }

    public long getTimeoutMillis() {
        // Converts seconds to milliseconds, for example 7 becomes 7000. Because the setter caps
        // the value, the result is at most 10,000.
        return this.timeoutSeconds * 1000;
    }

    public int getCacheDuration() {
        return this.cacheDuration;
    }

    public int getSlotCount() {
        return this.slotCount;
    }

    public int getMaxRetry() {
        // An unset, zero or negative retry count reads as 1, while 3 stays 3.
        return Math.max(this.maxRetry, 1);
    }

    public Context getContext() {
        return this.context;
    }
}
