/*
 * Static helpers that build named banner events through AdSdkManager, fill them with page, scene
 * and related values, and send them. All event and key names come from StringCodec.decode when the
 * class loads. Each log method creates a fresh event, puts its values, then calls send, which
 * prepares the event when enabled and records it.
 */
package unnamed;

import android.text.TextUtils;

public class EventLogger {
    private static final String EVENT_DETAIL = StringCodec.decode("");
    private static final String EVENT_TIMED = StringCodec.decode("");
    private static final String EVENT_SIMPLE = StringCodec.decode("");
    private static final String EVENT_STATUS = StringCodec.decode("");

    private static final String KEY_SCENE = StringCodec.decode("");
    private static final String KEY_PAGE = StringCodec.decode("");
    private static final String KEY_SIMPLE_SCENE = StringCodec.decode("");
    private static final String KEY_REASON = StringCodec.decode("");
    private static final String KEY_FLAG = StringCodec.decode("");
    private static final String KEY_TIMED = StringCodec.decode("");
    private static final String KEY_DETAIL_SCENE = StringCodec.decode("");
    private static final String KEY_VARIANT = StringCodec.decode("");
    private static final String KEY_STATUS_SCENE = StringCodec.decode("");
    private static final String KEY_TIMESTAMP = StringCodec.decode("");
    private static final String KEY_STATUS_VARIANT = StringCodec.decode("");


    /**
     * The reason key is added only when reason is non-empty, so a null or empty reason leaves it
     * out of the event.
     */
    public static void logWithOptionalDetail(String page, String scene, String reason) {
        AnalyticsEvent event = AdSdkManager.getInstance().createBannerEvent(EVENT_DETAIL);
        event.put(KEY_PAGE, page);
        event.put(KEY_DETAIL_SCENE, scene);
        if (!TextUtils.isEmpty(reason)) {
            event.put(KEY_REASON, reason);
        }
        event.send();
    }

    /**
     * The value goes straight to AdSdkManager.applyLogLevel; nothing here checks its range.
     */
    public static void setSampleRate(int sampleRate) {
        AdSdkManager.getInstance().applyLogLevel(sampleRate);
    }

    public static void logSimpleEvent(String page, String scene) {
        AnalyticsEvent event = AdSdkManager.getInstance().createBannerEvent(EVENT_SIMPLE);
        event.put(KEY_PAGE, page);
        event.put(KEY_SIMPLE_SCENE, scene);
        event.send();
    }

    public static void logTimedEvent(String scene, String page, String variant) {
        AnalyticsEvent event = obtainEvent(EVENT_TIMED);
        event.put(KEY_SCENE, scene);
        event.put(KEY_VARIANT, variant);
        event.put(KEY_PAGE, page);
        // The timestamp is read from TimeProvider.now() while the event is built, just before it
        // is sent.
        event.put(KEY_TIMESTAMP, Long.valueOf(TimeProvider.now()));
        event.send();
    }

    // boolean flags are sent as 1 (true) or 2 (false)
    public static void logStatusEvent(String page, String scene, String variant, boolean flag, boolean timed) {
        AnalyticsEvent event = obtainEvent(EVENT_STATUS);
        event.put(KEY_PAGE, page);
        // E.g. flag=true and timed=false put 1 and 2.
        event.put(KEY_FLAG, Integer.valueOf(flag ? 1 : 2));
        event.put(KEY_TIMED, Integer.valueOf(timed ? 1 : 2));
        event.put(KEY_STATUS_SCENE, scene);
        event.put(KEY_STATUS_VARIANT, variant);
        event.put(KEY_TIMESTAMP, Long.valueOf(TimeProvider.now()));
        event.send();
    }

    /**
     * Makes the same factory call that the first two methods make inline, so every helper creates
     * banner events.
     */
    private static AnalyticsEvent obtainEvent(String eventName) {
        return AdSdkManager.getInstance().createBannerEvent(eventName);
    }
}
