/*
 * Checks that encode changes the saved JSON and that decode restores it exactly, including
 * non-ASCII text.
 */
package com.dradetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class StoredTextCodecTest {
    @Test
    public void savedDataRoundTrips() {
        String json = "{\"gold\":{\"value\":1200},\"name\":\"金币\"}";
        String stored = StoredTextCodec.encode(json);
        assertNotEquals(json, stored);
        assertEquals(json, StoredTextCodec.decode(stored));
    }
}
