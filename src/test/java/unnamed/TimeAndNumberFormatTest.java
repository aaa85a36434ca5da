/*
 * Pins two formatters: durations in seconds shown as d/h/m/s units, and floats scaled to
 * ten-thousandths.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The cooldown and offline texts: the largest units first, at most two (three in full), zero as "0s". */
public class TimeAndNumberFormatTest {
    @Test
    public void durationShowsLeadingUnitsUpToTheLimit() {
        // 3661 s is 1h 1m 1s, so the two-unit limit drops the seconds; such a shortened result
        // ends in a space, unlike "1m 0s".
        assertEquals("1h 1m ", TimeAndNumberFormat.formatDuration(3661));
        assertEquals("1m 0s", TimeAndNumberFormat.formatDuration(60));
        assertEquals("0s", TimeAndNumberFormat.formatDuration(0));
        assertEquals("1d 1h 1m ", TimeAndNumberFormat.formatDurationFull(90061));
    }

    /** A cash amount (a cash-out order's value, the test menu's cash) goes to ten-thousandths at the nearest unit. */
    @Test
    public void amountInTenThousandthsIsRoundedNotCut() {
        assertEquals(7000, TimeAndNumberFormat.toTenThousandths(0.7f));
    }
}
