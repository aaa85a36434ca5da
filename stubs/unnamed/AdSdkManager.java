/*
 * init ignores the context, and recorded grows without limit for all callers.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the in-house analytics uploader: events are built here (512 download events,
 * 513 play events) and, once sent, logged and kept in the order they came instead of uploaded.
 */
public final class AdSdkManager {
    private static final AdSdkManager instance = new AdSdkManager();

    public final List<AnalyticsEvent> recorded = new ArrayList<>();

    public static AdSdkManager getInstance() {
        return instance;
    }

    public static AdSdkManager init(Context context) {
        return instance;
    }

    public AnalyticsEvent createDownloadEvent(String name) {
        return new AnalyticsEvent(512, name);
    }

    public AnalyticsEvent createPlayEvent(String name) {
        return new AnalyticsEvent(513, name);
    }

    public synchronized void recordBasicEvent(AnalyticsEvent event) {
        Logger.log("AdSdkManager", event.toString());
        recorded.add(event);
    }
}
