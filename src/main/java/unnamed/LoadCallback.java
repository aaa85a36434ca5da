/*
 * Callback with separate success and failure methods, each handed an AnalyticsEvent.
 */
package unnamed;

public interface LoadCallback {

    void onSuccess(AnalyticsEvent event);

    void onFailure(AnalyticsEvent event);
}
