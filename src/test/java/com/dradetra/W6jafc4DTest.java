package com.dradetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class W6jafc4DTest {
    @Test
    public void savedDataRoundTrips() {
        String json = "{\"gold\":{\"value\":1200},\"name\":\"金币\"}";
        String stored = W6jafc4D.B437x6(json);
        assertNotEquals(json, stored);
        assertEquals(json, W6jafc4D.T31CSh(stored));
    }
}
