/*
 * Shows rewarded videos through the ad module and answers them through the platform listener. Only
 * a finished video may reach the player's video-reward listeners and be counted in the saved play
 * counts. A second test removes a listener and dispatches another event during delivery.
 */
package com.draranex.core;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** A rewarded video shown for an ad point pays the module waiting on that point once the platform reports it finished. */
public class VideoRewardTest {
    @Test
    public void finishedVideoReachesTheWaitingModuleAndFailedOneDoesNot() {
        TestGame t = TestGame.start(false);
        Player player = t.game.player;
        List<AdPointId> rewarded = new ArrayList<>();
        player.addVideoRewardListener(this, rewarded::add);

        t.game.ads.showVideo(AdPointId.Video_Spin_TurnAgain);
        // The one-argument call is logged with the point's name, which shows the platform was
        // asked for this point.
        assertTrue(t.calls.contains("showVideo:Video_Spin_TurnAgain"));
        // A load failure pays nothing, even after half a second of frames.
        t.listener.onVideoResult(AdPointId.Video_Spin_TurnAgain.positionId, "load_failed");
        t.run(0.5f);
        assertTrue(rewarded.isEmpty());

        t.game.ads.showVideo(AdPointId.Video_Lighting);
        // The answer comes a second after showVideo, and a finished result still pays that point
        // exactly once.
        t.run(1f);
        t.listener.onVideoResult(AdPointId.Video_Lighting.positionId, "finish");
        t.run(0.5f);
        assertEquals(List.of(AdPointId.Video_Lighting), rewarded);
        // The play count for the point rises to 1 in the saved PlayCountData.
        assertEquals(1, player.session.playCountSaver.<com.ixsatro.PlayCountData>getValue().playCount.get("Video_Lighting").intValue());
    }

    @Test
    public void aModuleThatStopsWaitingAndSendsAnotherEventLeavesTheNextOnePaid() {
        TestGame t = TestGame.start(false);
        Player player = t.game.player;
        List<AdPointId> rewarded = new ArrayList<>();
        Object first = new Object();
        // A tick listener is registered so that the nested dispatch below has a target.
        player.addListener(this, PlayerEventType.OnSecondTick, () -> { });
        // This listener removes itself and dispatches another event from inside the reward
        // delivery, and the listener added after it must still be paid.
        player.addVideoRewardListener(first, point -> {
            player.removeListener(first);
            player.dispatchEvent(PlayerEventType.OnSecondTick);
        });
        player.addVideoRewardListener(this, rewarded::add);

        // The result goes straight to the player, and one frame is enough for it to reach the
        // listeners.
        player.onVideoResult(AdPointId.Video_Lighting, true);
        t.run(0.05f);
        assertEquals(List.of(AdPointId.Video_Lighting), rewarded);
    }
}
