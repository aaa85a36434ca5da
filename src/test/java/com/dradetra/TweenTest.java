/*
 * Tests TweenManager timing, a SINE_OUT range check and TimerQueue. Each update advances 0.05 s,
 * so ten updates are 0.5 s.
 */
package com.dradetra;

import static org.junit.Assert.*;

import com.dradetra.tween.Easing;
import com.dradetra.tween.EaseType;
import com.dradetra.tween.Tweens;
import com.dradetra.tween.TweenManager;
import com.dradetra.tween.Tween;
import org.junit.Test;

public class TweenTest {
    @Test
    public void tweensReachTheirTargetAfterTheirTimeInSequence() {
        TweenManager tweens = new TweenManager();
        DisplayObject obj = new DisplayObject();
        boolean[] called = new boolean[1];
        // The sequence moves over 1 s and then runs the call 0.5 s later, in parallel with a 1 s
        // fade.
        tweens.add(Tweens.sequence(new Tween[]{Tweens.moveTo(1f, 100, 40, EaseType.QuartOut), Tweens.call(0.5f, () -> called[0] = true)}), obj);
        tweens.add(Tweens.fadeTo(1f, 0f), obj);
        for (int i = 0; i < 10; i++)
            tweens.update(0.05f);
        assertTrue(obj.getX() > 0 && obj.getX() < 100);
        // After 0.5 s the fade is half done. The quart-out move is only known to be somewhere
        // between the two ends.
        assertEquals(0.5f, obj.getAlpha(), 0.01f);
        for (int i = 0; i < 10; i++)
            tweens.update(0.05f);
        assertEquals(100, obj.getX(), 0.001f);
        assertEquals(40, obj.getY(), 0.001f);
        assertEquals(0f, obj.getAlpha(), 0.001f);
        // At 1.0 s the move and fade are complete, but the call's 0.5 s wait has not finished.
        assertFalse(called[0]);
        for (int i = 0; i < 10; i++)
            tweens.update(0.05f);
        assertTrue(called[0]);
        // A 0.2 s removal disposes the object within five 0.05 s updates, which is 0.25 s.
        tweens.add(Tweens.remove(0.2f), obj);
        for (int i = 0; i < 5; i++)
            tweens.update(0.05f);
        assertTrue(obj.disposed);
    }

    @Test
    public void theBallScaleEaseStaysInZeroToOneAndEndsAtOne() {
        for (float t = 0; t <= 1; t += 0.05f)
            assertTrue(Easing.SINE_OUT.apply(t) >= 0 && Easing.SINE_OUT.apply(t) <= 1);
        // Checked separately because repeatedly adding 0.05f may not land exactly on 1.
        assertEquals(1, Easing.SINE_OUT.apply(1), 1e-6f);
    }

    @Test
    public void timersRunAfterTheirDelayRepeatAndCancelByTag() {
        TimerQueue timers = new TimerQueue();
        int[] once = new int[1], every = new int[1];
        timers.schedule(0.3f, () -> once[0]++);
        // The "tick" timer repeats every 0.1 s with count −1. After 0.24 s it has fired at 0.1 and
        // 0.2, while the 0.3 s one-shot has not fired.
        timers.schedule(0.1f, () -> every[0]++, "tick", -1);
        for (int i = 0; i < 4; i++)
            timers.advance(0.06f);
        assertEquals(0, once[0]);
        assertEquals(2, every[0]);
        assertTrue(timers.isScheduled("tick"));
        // At 0.34 s the one-shot fires once and tick fires a third time, before cancel stops it.
        // That is why the final count stays 3.
        timers.advance(0.1f);
        assertEquals(1, once[0]);
        timers.cancel("tick");
        assertFalse(timers.isScheduled("tick"));
        timers.advance(1f);
        assertEquals(1, once[0]);
        assertEquals(3, every[0]);
    }
}
