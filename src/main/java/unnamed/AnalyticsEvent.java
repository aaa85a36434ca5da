/*
 * Wraps an analytics record inherited from AdResult and gives four identical ways to dispatch it:
 * each prepares the event only when it is enabled, hands it to the shared AdSdkManager's
 * basic-event recorder either way, then marks it sent.
 */
package unnamed;

public class AnalyticsEvent extends AdResult<AnalyticsEvent> {

    public AnalyticsEvent(int typeEvent, String nameEvent) {
        super(typeEvent, nameEvent);
    }

    public static void sendToTracker(AnalyticsEvent event) {
        if (event.isEnabled()) {
            event.prepare();
        }
        // Recording happens even for a disabled event; only the prepare step is skipped.
        AdSdkManager.getInstance().recordBasicEvent(event);
        event.setSent(true);
    }

    public static void sendToReporter(AnalyticsEvent event) {
        if (event.isEnabled()) {
            event.prepare();
        }
        AdSdkManager.getInstance().recordBasicEvent(event);
        event.setSent(true);
    }

    public static void sendToLogger(AnalyticsEvent event) {
        if (event.isEnabled()) {
            event.prepare();
        }
        AdSdkManager.getInstance().recordBasicEvent(event);
        event.setSent(true);
    }

    public void send() {
        if (isEnabled()) {
            prepare();
        }
        AdSdkManager.getInstance().recordBasicEvent(this);
        setSent(true);
    }
}
