/*
 * Tracks a foreground session from activity lifecycle callbacks. A count of started activities,
 * which skips stops caused by configuration changes, shows when the app leaves the foreground. At
 * that point the timer for key 511 is paused and this tracker is posted to the handler under id
 * 213. The next qualifying resume restarts the timer, cancels that post and checks whether the
 * calendar day changed. The last seen day of month is loaded from SharedPreferences at
 * construction and saved again whenever it changes.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

@TargetApi(14)
class AppSessionTracker extends BaseLifecycleCallbacks {
    /**
     * Started activities that have not yet stopped; forced back to 0 before counting if a stop
     * without a matching start drove it negative.
     */
    private int startedCount = 0;
    /**
     * Set when an activity stops for a configuration change, so the matching restart is not
     * counted a second time.
     */
    private boolean configChanging = false;
    /**
     * Asks the next resume to begin a session; it is cleared only after a session has actually
     * started.
     */
    private boolean pendingCheck = false;
    private boolean sessionStarted = false;
    /**
     * Last recorded day of month, 1 to 31; it defaults to 0 when nothing is stored, so the first
     * check always counts as a new day.
     */
    private int lastDay;

    AppSessionTracker(AdSdkManager manager, DelayedHandler delay) {
        super(manager, delay);
        SharedPreferences pref = TrackerRegistry.getInstance().getPreferences();
        lastDay = pref.getInt(StringCipher.decrypt(""), 0);
    }


    /**
     * Only the day of month is compared, so the 5th of one month and the 5th of the next look like
     * the same day if no check ran in between.
     */
    private void checkDayChange() {
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone(StringCipher.decrypt("")));
        calendar.setTimeInMillis(System.currentTimeMillis());
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (day != lastDay) {
            TrackerRegistry.getTimer(511, StringCipher.decrypt("")).onDayChanged();

            lastDay = day;
            // commit() writes synchronously, so the stored day is on disk before the method
            // returns.
            TrackerRegistry.getInstance().getPreferences().edit().putInt(StringCipher.decrypt(""), day).commit();
        }
    }

    /**
     * Looks up the timer for key 511 and creates it on first use.
     */
    private EventTimer getTracker() {
        int appKey = 511;
        EventTimer timer = TrackerRegistry.findTimer(appKey, StringCipher.decrypt(""));
        return timer == null ? TrackerRegistry.createTimer(appKey, StringCipher.decrypt("")) : timer;
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // A session is due when no activity is counted as started or the previous session has
        // ended.
        if (startedCount == 0 || !sessionStarted) {
            pendingCheck = true;
        }
        // The restart after a configuration change was already counted before the stop, so the
        // count stays as it is; rotating with a count of 1 leaves it at 1.
        if (configChanging) {
            configChanging = false;
            return;
        }
        if (startedCount < 0) {
            startedCount = 0;
        }
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (pendingCheck && shouldTrack(activity)) {
            sessionStarted = true;
            getTracker().start();
            // Cancels the task posted at the last full stop, so a quick return to the app keeps it
            // from running.
            handler.cancel(213);

            checkDayChange();
        }
        // pendingCheck stays set while no session has started, for example when shouldTrack
        // rejected the activity, so a later tracked resume can still start one.
        if (sessionStarted) {
            pendingCheck = false;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity.isChangingConfigurations()) {
            configChanging = true;
            return;
        }
        startedCount--;
        // A count of 0 means no visible activity is left: the session ends, the timer pauses and
        // the delayed task is queued.
        if (startedCount == 0) {
            sessionStarted = false;
            getTracker().pause();

            handler.post(213, this);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        TrackerRegistry.getActivityMonitor().onPaused(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        TrackerRegistry.getActivityMonitor().onDestroyed(activity);
    }
}
