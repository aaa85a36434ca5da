/*
 * Feeds server times through the platform listener as TestGame does. It checks the player's clock,
 * the day rollover, the offline ball offer, the periodic time request after a pause and resume,
 * and that a time sent to a game with no player is ignored.
 */
package com.draranex.core;

import static org.junit.Assert.*;

import com.draranex.platform.GameEventBridge;
import com.ixsatro.GameSaveData;

import java.util.Calendar;

import org.junit.Test;

/** The platform's server time (ms) runs the game clock in seconds, midnight starts a new day, and time away pays offline balls. */
public class ServerTimeTest {
    /**
     * Gives local time on a fixed day in seconds; dividing by 1000 also drops the milliseconds
     * that Calendar.set leaves from the current time.
     */
    private static long at(int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.set(2030, Calendar.JANUARY, 10, hour, minute, second);
        return c.getTimeInMillis() / 1000L;
    }

    @Test
    public void serverTimeTicksAndMidnightResetsTheDailyCounts() {
        TestGame t = TestGame.start(false);
        Player player = t.game.player;
        assertTrue(t.calls.contains("requestServerTime"));
        long time = at(23, 59, 58);
        t.serverTime(time);
        assertEquals(time, player.serverTime);
        // The saver's value is the live save object, so edits made here are seen by the day reset.
        GameSaveData save = player.session.saver.getValue();
        int days = save.openDayCount;
        save.todayLuckyWheelSpinCount = 3;
        // 64 frames move the clock from 23:59:58 by three seconds, past midnight. The open-day
        // count grows by one and today's spin count returns to 0.
        t.run(3.2f);
        assertEquals(time + 3, player.serverTime);
        assertEquals(days + 1, save.openDayCount);
        assertEquals(0, save.todayLuckyWheelSpinCount);
    }

    @Test
    public void anHourAwayOffersTwelveBalls() {
        TestGame t = TestGame.start(false);
        long time = at(12, 0, 0);
        t.serverTime(time);
        // Spending 20 balls takes the count below where it started, which leaves room for an
        // offline offer.
        t.game.player.gameLogic.consumeBalls(20);
        t.game.onPause();

        TestGame restarted = TestGame.start(true);
        int[] offer = new int[2];
        // The OfflineReward callback carries the seconds spent away and the balls offered.
        restarted.game.player.addCallback(this, PlayerEventType.OfflineReward, args -> {
            offer[0] = (Integer) args[0];
            offer[1] = (Integer) args[1];
        });
        restarted.serverTime(time + 3600);
        assertEquals(3600, offer[0]);
        // 3600 s away gives 12 balls, which is one per 300 s.
        assertEquals(12, offer[1]);
    }

    @Test
    public void serverTimeIsStillAskedForEvery45SecondsAfterTheGameReturns() {
        TestGame t = TestGame.start(false);
        t.serverTime(at(12, 0, 0));
        t.game.onPause();
        t.game.onResume();
        t.calls.clear();
        // 46 s of frames is one second more than the 45 s request interval.
        t.run(46f);
        assertTrue(t.calls.contains("requestServerTime"));
    }

    @Test
    public void serverTimeForAGameWithNoPlayerYetIsDropped() {
        TestGame t = TestGame.start(false);
        // A fresh GameContext built on the same ad manager has no player yet, and the time it is
        // given must not reach the running game.
        new GameEventBridge(new GameContext(t.game.adManager)).onServerTime(at(12, 0, 0) * 1000L);
        t.run(0.05f);
        assertEquals(0L, t.game.player.serverTime);
    }
}
