/*
 * Logs each analytics event to Firebase Analytics under its name with no parameters, the same way
 * for both success and failure callbacks. The Firebase instance is created lazily on the first
 * event, after a class lookup. Any exception is printed and swallowed, so reporting never throws
 * to callers.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsSink implements LoadCallback {
  private Context context;


  FirebaseAnalyticsSink(Context context) {
    this.context = context;
  }

  private static final String requiredClassName = StringCipher.decrypt("");
  private FirebaseAnalytics analytics;

  private void logEvent(AnalyticsEvent evt) {
    try {
      if (analytics == null) {
        // If this lookup fails, analytics stays null, so the lookup and creation are retried on
        // the next event.
        Class.forName(requiredClassName);
        analytics = FirebaseAnalytics.getInstance(context);
      }
      analytics.logEvent(evt.getName(), null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onSuccess(AnalyticsEvent event) {
    logEvent(event);
  }

  @Override
  public void onFailure(AnalyticsEvent event) {
    logEvent(event);
  }
}
