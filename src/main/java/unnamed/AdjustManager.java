/*
 * Sets up the Adjust SDK for the app and turns each attribution it reports into an app event.
 * attachContext must run first: it reads an app token and channel from a config section, fails
 * without a token, starts Adjust with this singleton as the attribution listener, and registers
 * callbacks that forward activity pause and resume to Adjust. onAttributionChanged relies on the
 * sync manager and application context stored there. For users who are not logged in, it splits
 * campaign, ad group and creative into name and id parts and sorts the network into one category
 * out of a priority chain. It passes all of these to sendEvent and then reports the raw
 * attribution.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;

import org.json.JSONObject;

public class AdjustManager extends BaseModule implements OnAttributionChangedListener {

    /**
     * Start and end markers that splitAtMarker uses to separate a readable name from a trailing id
     * part.
     */
    private static final String SEP_START = StringDecoder.decode("");
    private static final String SEP_END = StringDecoder.decode("");
    private static final AdjustManager INSTANCE = new AdjustManager();

    private Context appContext;
    private SyncManager syncManager;
    private String appToken;
    private String channel;

    private AdjustManager() {
    }

    public static AdjustManager getInstance() {
        return INSTANCE;
    }

    /**
     * First category in the network chain, matched by whole name and ignoring case.
     */
    private static String[] KNOWN_NETWORKS = new String[] {
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode("")
    };

    /**
     * Checked only when no earlier category matched, also by whole name and ignoring case.
     */
    private static String[] SECONDARY_NETWORKS = new String[] {
            StringDecoder.decode(""), StringDecoder.decode("")
    };

    // Returns the trimmed text before SEP_START and the trimmed text between SEP_START and SEP_END.
    private String[] splitAtMarker(String str) {
        // When the input is null, empty or has no start marker, the result is the input unchanged
        // (not trimmed) plus an empty second part.
        String first = str;
        String second = "";
        String[] result = new String[] { first, second };
        if (TextUtils.isEmpty(str)) {
            return result;
        }
        if (!str.contains(SEP_START)) {
            return result;
        }
        int start = str.indexOf(SEP_START);
        int end = str.indexOf(SEP_END);
        // When the end marker is missing, indexOf gives -1, which is below start, so the second
        // part runs to the end of the string.
        if (end < start) {
            end = str.length();
        }
        try {
            first = str.substring(0, start).trim();
            result[0] = first;
            // The second part begins one character past the index where the start marker begins.
            second = str.substring(start + 1, end).trim();
            result[1] = second;
        } catch (Exception ignored) {
        }
        return result;
    }

    public String getChannel() {
        return channel;
    }

    @Override
    public void attachContext(Context context) {
        super.attachContext(context);
        // The application context is kept for the report call at the end of onAttributionChanged.
        appContext = context.getApplicationContext();
        syncManager = SyncManager.getInstance(context);
        JSONObject config = ConfigReader.read(appContext).optJSONObject(StringDecoder.decode(""));
        if (config != null) {
            appToken = config.optString(StringDecoder.decode(""));
            channel = config.optString(StringDecoder.decode(""));
        }
        // Covers both a missing config section and an empty token, and stops setup before Adjust
        // is started.
        if (TextUtils.isEmpty(appToken)) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        AdjustConfig adjustConfig = new AdjustConfig(
                appContext, appToken, StringDecoder.decode(Logger.isDebug() ? "" : "")
        );
        // The listener and other settings must be on the config before Adjust.onCreate, which
        // consumes it.
        adjustConfig.setLogLevel(Logger.isDebug() ? LogLevel.VERBOSE : LogLevel.SUPRESS);
        adjustConfig.setOnAttributionChangedListener(this);
        adjustConfig.setSendInBackground(true);
        adjustConfig.setUrlStrategy(StringDecoder.decode(""));
        Adjust.onCreate(adjustConfig);
        ((Application) context.getApplicationContext())
                .registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
    }

    @Override
    public void onAttributionChanged(AdjustAttribution attribution) {
        Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
        // A null attribution is reported on its own and produces no event.
        if (attribution == null) {
            AttributionReporter.reportNull();
            return;
        }
        Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + attribution.toString());
        // Logged-in users skip classification and sendEvent; only the attribution text is
        // reported, through the overload that takes no context.
        if (syncManager.isLoggedIn()) {
            AttributionReporter.report(attribution.toString());
            return;
        }
        String network = attribution.network;
        // A null campaign comes back as a null name, which the isEmpty check below allows for.
        String[] campaignParts = splitAtMarker(attribution.campaign);
        String campaignName = campaignParts[0];
        if (!TextUtils.isEmpty(campaignName) && (campaignName.startsWith(StringDecoder.decode("")) || campaignName.startsWith(StringDecoder.decode("")))) {
            campaignName = campaignName.replaceFirst(StringDecoder.decode(""), StringDecoder.decode("")).replaceFirst(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        String[] adgroupParts = splitAtMarker(attribution.adgroup);
        String adgroupName = adgroupParts[0];
        String adgroupId = adgroupParts[1];
        String[] creativeParts = splitAtMarker(attribution.creative);
        String creativeName = creativeParts[0];
        String creativeId = creativeParts[1];
        String clickLabel = attribution.clickLabel;
        // Mapping null to empty keeps equalsIgnoreCase and toLowerCase from failing on a missing
        // network.
        String networkName = network == null ? "" : network;

        boolean inKnownNetworks = false;
        for (String item : KNOWN_NETWORKS) {
            if (item.equalsIgnoreCase(networkName)) {
                inKnownNetworks = true;
                break;
            }
        }

        // Each flag is computed only when every earlier flag is false, so at most one of the six
        // ends up true; for example, a network in KNOWN_NETWORKS leaves all the others false.
        boolean containsFirstKeyword = !inKnownNetworks && networkName.toLowerCase().contains(StringDecoder.decode("").toLowerCase());
        boolean containsOtherKeywords = !inKnownNetworks && !containsFirstKeyword
                && (networkName.toLowerCase().contains(StringDecoder.decode("").toLowerCase())
                || networkName.toLowerCase().contains(StringDecoder.decode("").toLowerCase()));
        boolean inSecondaryNetworks = false;
        if (!inKnownNetworks && !containsFirstKeyword && !containsOtherKeywords) {
            for (String item : SECONDARY_NETWORKS) {
                if (item.equalsIgnoreCase(networkName)) {
                    inSecondaryNetworks = true;
                    break;
                }
            }
        }
        boolean matchesFirstName = !inKnownNetworks && !containsFirstKeyword && !containsOtherKeywords && !inSecondaryNetworks;
        if (matchesFirstName) {
            matchesFirstName = StringDecoder.decode("").equalsIgnoreCase(networkName);
        }
        boolean matchesSecondName = !inKnownNetworks && !containsFirstKeyword && !containsOtherKeywords && !inSecondaryNetworks && !matchesFirstName;
        if (matchesSecondName) {
            matchesSecondName = StringDecoder.decode("").equalsIgnoreCase(networkName);
        }

        // Flags go in by position, with containsOtherKeywords placed before containsFirstKeyword;
        // the constant false and "" values fill slots this attribution does not supply.
        sendEvent(inKnownNetworks, containsOtherKeywords, containsFirstKeyword, inSecondaryNetworks, matchesFirstName, false, false,
                matchesSecondName, campaignName, networkName, "", "",
                creativeName, creativeId, adgroupName, adgroupId, "", clickLabel);
        AttributionReporter.report(appContext, attribution.toString());
    }

    private static final class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }
    }
}
