/*
 * Opens the real-prize activity with a remote config and a fixed server time. It then plays twelve
 * video spins, claims each picked slot and checks that the fragments add up. It ends with the two
 * cooldowns: the refresh follows the server clock, and the lucky package follows frame time.
 */
package com.draranex.core;

import static org.junit.Assert.*;

import com.draranex.platform.GameConfig;

import java.util.Calendar;

import org.junit.Test;

import unnamed.RealSpinManager;
import unnamed.SpinActivityManager;

/** The real-prize activity opens on its switch; each finished spin video picks an unclaimed slot whose claim adds fragments; the refresh waits an hour and the lucky package three minutes. */
public class RealPrizeTest {
    @Test
    public void videoSpinsPickUnclaimedSlotsAndCooldownsRunOut() {
        TestGame t = TestGame.start(false);
        SpinActivityManager activity = t.game.player.spinActivity;
        GameConfig config = new GameConfig();
        config.selectedIndex = 1;
        config.startCount = 1;
        // A selectedIndex and startCount of 1 are what open the activity here.
        t.listener.onConfigChanged(config);
        Calendar noon = Calendar.getInstance();
        noon.set(2030, Calendar.JANUARY, 10, 12, 0, 0);
        // A midday server time keeps the spins away from a day change.
        t.serverTime(noon.getTimeInMillis() / 1000L);
        t.run(1.1f);
        assertTrue(activity.isInActivity());

        RealSpinManager spin = activity.spinModule;
        int[] picked = new int[1];
        // Callback 3 receives the slot index that each finished video picked, and the loop reads
        // it back through picked.
        activity.addCallback(this, 3, args -> picked[0] = (Integer) args[0]);
        for (int n = 0; n < 12; n++) {
            // The daily reset runs before the first and the seventh spin, which makes two rounds
            // of six.
            if (n % 6 == 0)
                spin.checkDailyReset();
            t.game.ads.showVideo(AdPointId.Video_Real_Spin);
            t.listener.onVideoResult(AdPointId.Video_Real_Spin.positionId, "finish");
            t.run(0.1f);
            // The count is read before the claim so its growth can be compared with what the claim
            // returned.
            int prizeId = spin.getSpinInfo(picked[0]).prizeId;
            float before = activity.getPrizeCount(prizeId);
            float got = spin.claimSpinPrize(picked[0]);
            assertTrue(got > 0);
            assertEquals(before + got, activity.getPrizeCount(prizeId), 1e-4);
        }
        // After twelve claims, no unclaimed slot remains.
        assertEquals(0, spin.getUnclaimedIndexes().size);

        spin.onRefreshClicked();
        long clicked = t.game.player.serverTime;
        // The refresh waits 3600 s of server time from the click: at 3590 s it is still locked, at
        // 3600 s it is open.
        t.serverTime(clicked + 3590);
        t.run(1.1f);
        assertFalse(spin.isRefreshAllowed());
        t.serverTime(clicked + 3600);
        t.run(1.1f);
        assertTrue(spin.isRefreshAllowed());

        activity.luckyPackage.onPackageAppeared();
        // 178 s of frames falls short of the package cooldown and 181 s passes it, which places it
        // at about three minutes.
        t.run(178f);
        assertFalse(activity.luckyPackage.isCooldownOver());
        t.run(3f);
        assertTrue(activity.luckyPackage.isCooldownOver());
    }
}
