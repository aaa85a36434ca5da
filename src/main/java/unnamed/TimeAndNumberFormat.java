/*
 * Static helpers for random percentage hits, readable durations, money amounts held in
 * ten-thousandths, grouped numbers and date-time text.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 不同类型数据转为格式文本方法
 */

public class TimeAndNumberFormat {
    /**
     * random falls in 0..10000, and 0 occurs only when Math.random() returns exactly 0.0. prob is
     * therefore out of 10000: 2500 hits about 25% of the time, 10000 or more always hits, and a
     * negative prob never hits.
     */
    public static boolean isRandomHit(int prob) {
        int random = (int) Math.ceil(Math.random() * 10000);
        com.dradetra.GuiUtils.log("RandomProb > ", "几率:" + prob + " 随机值:" + random + " 总值10000");
        return random <= prob;
    }

    public static String formatMoney(long tenThousandths) {
        return formatMoneyWithSymbol(CurrencyInfo.getSymbol(), tenThousandths);
    }

    public static String formatDurationFull(long seconds) {
        return formatDurationLimited(seconds, 3);
    }

    public static String formatDuration(long seconds) {
        return formatDurationLimited(seconds, 2);
    }

    /**
     * A unit is printed if it is positive or the next larger unit is positive, until maxUnits are
     * used, leaving trailing spaces. Examples: 90061 with 2 gives "1d 1h ". 3600 gives "1h 0m ".
     * 61 gives "1m 1s". 0 gives "0s".
     */
    public static String formatDurationLimited(long value, int maxUnits) {
        long day = value / 86400;
        long hour = (value % 86400) / 3600;
        long min = value % 3600 / 60;
        long sec = value % 60;
        int unitsDisplayedCounter = 0;
        String timeStr = "";
        String[] units = {"d", "h", "m", "s"};

        if (day > 0 && unitsDisplayedCounter < maxUnits) {
            timeStr += day + units[0] + " ";
            unitsDisplayedCounter++;
        }

        if ((hour > 0 && unitsDisplayedCounter < maxUnits) ||
                (day > 0 && unitsDisplayedCounter < maxUnits)) {
            timeStr += hour + units[1] + " ";
            unitsDisplayedCounter++;
        }

        if ((min > 0 && unitsDisplayedCounter < maxUnits) ||
                (hour > 0 && unitsDisplayedCounter < maxUnits)) {
            timeStr += min + units[2] + " ";
            unitsDisplayedCounter++;
        }

        if ((sec > 0 && unitsDisplayedCounter < maxUnits) ||
                (min > 0 && unitsDisplayedCounter < maxUnits)) {
            timeStr += sec + units[3];
            unitsDisplayedCounter++;
        }

        if (unitsDisplayedCounter == 0 && sec == 0) {
            timeStr = "0" + units[3];
        }

        return timeStr;
    }

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Rounds to the nearest ten-thousandth unit; 0.5f becomes 5000.
     */
    public static long toTenThousandths(float amount) {
        return Math.round(amount * 10000.0);
    }

    /**
     * Seconds since the epoch, formatted in the device's default time zone.
     */
    public static String formatDateTime(long seconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(seconds * 1000));
    }

    /**
     * Divides by 10000, converts through CurrencyInfo.exchangeDouble, then formats with three
     * decimal places after the symbol.
     */
    public static String formatMoneyWithSymbol(String currencySymbol, long tenThousandths) {
        return currencySymbol + com.dradetra.GuiUtils.formatDouble("0.000", CurrencyInfo.exchangeDouble(tenThousandths / 10000.0));
    }

    public static String formatGroupedNumber(long number) {
        return com.dradetra.GuiUtils.formatLong(",###", number);
    }
}
