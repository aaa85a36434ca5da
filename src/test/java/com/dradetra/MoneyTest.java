/*
 * Checks that Money arithmetic returns new values and leaves the original unchanged. format
 * shortens large amounts to three digits with a k or m suffix.
 */
package com.dradetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MoneyTest {
    @Test
    public void arithmeticReturnsNewValues() {
        Money gold = new Money(1000);
        assertEquals(1250, gold.plus(250).plus(new Money(0)).longValue());
        assertEquals(700, gold.minus(new Money(300)).longValue());
        // 1000 − 1001 gives −1, so subtraction is not clamped at zero.
        assertEquals(-1, gold.minus(1001L).longValue());
        assertEquals(1000, gold.longValue());
        assertTrue(gold.isAtLeast(new Money(1000)));
        assertFalse(gold.isAtLeast(new Money(1001)));
    }

    @Test
    public void formatCutsLongValuesToThreeDigitsAndASuffix() {
        // The separator comes from the running locale, so the expected text matches wherever the
        // test runs.
        char sep = GuiUtils.detectDecimalSeparator();
        assertEquals("9999", new Money(9999).format());
        // 1234567 keeps three digits as "1.23m", and 123456 becomes "123k", while 9999 stays
        // unshortened.
        assertEquals("1" + sep + "23m", new Money(1234567).format());
        assertEquals("123k", new Money(123456).format());
    }
}
