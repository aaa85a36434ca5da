/*
 * Sends a config and a reward answer through the platform listener and watches the Player events
 * they produce. It then checks the share presenter's rule for reward checks against the server
 * clock.
 */
package com.draranex.core;

import static org.junit.Assert.*;

import com.draranex.platform.GameConfig;
import com.draranex.prexxp.ShareInvitePresenter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The platform's share switch and reward answers reach the share presenter, and reward checks keep their 20 s gap. */
public class ShareInviteTest {
    @Test
    public void platformCallbacksReachThePresenter() {
        TestGame t = TestGame.start(false);
        Player player = t.game.player;
        ShareInvitePresenter share = player.sharePresenter;
        List<Object> events = new ArrayList<>();
        player.addCallback(this, PlayerEventType.OnShareInviteSwitch, args -> events.add(args[0]));
        player.addCallback(this, PlayerEventType.OnShareRewardResponded, args -> events.add(args[0] + " " + args[1]));
        GameConfig config = new GameConfig();
        config.enableAds = true;
        config.luckyGoldOn = true;
        // With ads and lucky gold on, one second of frames opens the cross promotion and makes the
        // game ask the platform for the share detail.
        t.listener.onConfigChanged(config);
        t.run(1);
        assertTrue(share.isCrossOpen());
        assertTrue(t.calls.contains("refreshShareDetail"));

        // One confirm answer raises two events in order: the switch state true, then the reward
        // answer as "2 true".
        t.listener.onConfirmRewardResult(true, 2);
        t.run(0.1f);
        assertEquals(List.of(true, "2 true"), events);

        long time = 1900000000L;
        t.serverTime(time);
        assertTrue(share.doCheckShareReward(true));
        t.serverTime(time + 20);
        // At +20 s the check is refused and at +21 s it is allowed, so more than 20 s must pass
        // after the last accepted check.
        assertFalse(share.doCheckShareReward(true));
        t.serverTime(time + 21);
        assertTrue(share.doCheckShareReward(true));
    }
}
