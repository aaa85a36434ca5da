package com.dradetra;

import static org.junit.Assert.*;

import com.dradetra.tween.B437x6;
import com.dradetra.tween.EaseType;
import com.dradetra.tween.S0;
import com.dradetra.tween.TweenManager;
import com.dradetra.tween.no2;
import org.junit.Test;

public class TweenTest {
    @Test
    public void tweensReachTheirTargetAfterTheirTimeInSequence() {
        TweenManager tweens = new TweenManager();
        H457A467 obj = new H457A467();
        boolean[] called = new boolean[1];
        tweens.add(S0.no2(new no2[]{S0.T31CSh(1f, 100, 40, EaseType.QuartOut), S0.no2(0.5f, () -> called[0] = true)}), obj);
        tweens.add(S0.no2(1f, 0f), obj);
        for (int i = 0; i < 10; i++)
            tweens.update(0.05f);
        assertTrue(obj.bZq6XZ6O() > 0 && obj.bZq6XZ6O() < 100);
        assertEquals(0.5f, obj.getAlpha(), 0.01f);
        for (int i = 0; i < 10; i++)
            tweens.update(0.05f);
        assertEquals(100, obj.bZq6XZ6O(), 0.001f);
        assertEquals(40, obj.Xw062Nd8(), 0.001f);
        assertEquals(0f, obj.getAlpha(), 0.001f);
        assertFalse(called[0]);
        for (int i = 0; i < 10; i++)
            tweens.update(0.05f);
        assertTrue(called[0]);
        tweens.add(S0.T31CSh(0.2f), obj);
        for (int i = 0; i < 5; i++)
            tweens.update(0.05f);
        assertTrue(obj.disposed);
    }

    @Test
    public void theBallScaleEaseStaysInZeroToOneAndEndsAtOne() {
        for (float t = 0; t <= 1; t += 0.05f)
            assertTrue(B437x6.no2.no2(t) >= 0 && B437x6.no2.no2(t) <= 1);
        assertEquals(1, B437x6.no2.no2(1), 1e-6f);
    }

    @Test
    public void timersRunAfterTheirDelayRepeatAndCancelByTag() {
        AYYUMhU1 timers = new AYYUMhU1();
        int[] once = new int[1], every = new int[1];
        timers.no2(0.3f, () -> once[0]++);
        timers.no2(0.1f, () -> every[0]++, "tick", -1);
        for (int i = 0; i < 4; i++)
            timers.no2(0.06f);
        assertEquals(0, once[0]);
        assertEquals(2, every[0]);
        assertTrue(timers.T31CSh("tick"));
        timers.no2(0.1f);
        assertEquals(1, once[0]);
        timers.no2("tick");
        assertFalse(timers.T31CSh("tick"));
        timers.no2(1f);
        assertEquals(1, once[0]);
        assertEquals(3, every[0]);
    }
}
