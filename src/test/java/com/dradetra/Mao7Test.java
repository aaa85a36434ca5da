package com.dradetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Mao7Test {
    @Test
    public void arithmeticReturnsNewValues() {
        Mao7 gold = new Mao7(1000);
        assertEquals(1250, gold.no2(250).no2(new Mao7(0)).T31CSh());
        assertEquals(700, gold.ml(new Mao7(300)).T31CSh());
        assertEquals(-1, gold.T31CSh(1001L).T31CSh());
        assertEquals(1000, gold.T31CSh());
        assertTrue(gold.T31CSh(new Mao7(1000)));
        assertFalse(gold.T31CSh(new Mao7(1001)));
    }

    @Test
    public void formatCutsLongValuesToThreeDigitsAndASuffix() {
        char sep = qDk40E.detectDecimalSeparator();
        assertEquals("9999", new Mao7(9999).ml());
        assertEquals("1" + sep + "23m", new Mao7(1234567).ml());
        assertEquals("123k", new Mao7(123456).ml());
    }
}
