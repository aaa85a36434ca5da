/*
 * Every level except error goes through isDebug, which asks Android on each call whether the tag
 * DroppingBall is loggable at DEBUG. Messages are written under the caller's tag, not under
 * DroppingBall. error and e always log. isDebug and isEnabled run the same check, and several
 * methods are aliases at the same level.
 */
package unnamed;

import android.util.Log;

/**
 * Log output behind one debug switch: off unless the "DroppingBall" log tag is set loggable
 * at DEBUG level (adb shell setprop log.tag.DroppingBall DEBUG).
 */
public final class Logger {
    private static final String TAG = "DroppingBall";

    public static boolean isDebug() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static boolean isEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void log(String tag, String msg) {
        if (isDebug()) Log.i(tag, msg);
    }

    public static void debug(String tag, String... msg) {
        // Joins the parts with no separator, so ("a", "b") gives "ab", and does so only when
        // logging is enabled.
        if (isDebug()) Log.d(tag, String.join("", msg));
    }

    public static void d(String tag, String msg) {
        if (isDebug()) Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (isDebug()) Log.i(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        if (isDebug()) Log.i(tag, msg);
    }

    public static void trace(String tag, String method, String msg) {
        if (isDebug()) Log.v(tag, method + ": " + msg);
    }

    public static void warn(String tag, String msg) {
        if (isDebug()) Log.w(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (isDebug()) Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
