/*
 * getStartTime cuts the given second back to midnight and then steps back to Monday, and
 * getEndTime adds seven days to that. formatDuration turns a second count into text by letter
 * replacement.
 */
package unnamed;

import java.util.Calendar;

/**
 * The real-prize activity's period: one week from Monday 00:00 to the next Monday 00:00 (default
 * time zone), times in seconds.
 */
public class TimeUtil {
    public static long getStartTime(long serverSec) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(serverSec * 1000L);
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.HOUR_OF_DAY, 0);
        // Sunday is 1, Monday 2: go back to this week's Monday.
        int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // A Wednesday (day 4) gives back = 2, so two days of 86400 s are subtracted from Wednesday
        // 00:00.
        return c.getTimeInMillis() / 1000L - back * 86400L;
    }

    public static long getEndTime(long serverSec) {
        return getStartTime(serverSec) + 7 * 86400L;
    }

    /**
     * Puts days, hours, minutes and seconds in place of D, H, M and S; "Dd:Hh:Mm" gives
     * "2d:3h:15m".
     */
    public static String formatDuration(int seconds, String format) {
        // Only D is unbounded: with "Hh:Mm", 184500 s shows "3h:15m" and the two days are dropped.
        return format.replace("D", String.valueOf(seconds / 86400))
                .replace("H", String.valueOf(seconds % 86400 / 3600))
                .replace("M", String.valueOf(seconds % 3600 / 60))
                .replace("S", String.valueOf(seconds % 60));
    }
}
