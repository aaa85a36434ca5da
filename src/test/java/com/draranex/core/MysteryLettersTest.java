/*
 * Records mystery wins through the player's mystery module, checks its counters and the letter
 * event, then samples many draws.
 */
package com.draranex.core;

import static org.junit.Assert.*;

import org.junit.Test;

/** Mystery wins are recorded as letters or amazon gold, and a draw never gives the excluded letter. */
public class MysteryLettersTest {
    @Test
    public void winsAreRecordedAndDrawsSkipTheExcludedLetter() {
        Player player = TestGame.start(false).game.player;
        int[] changed = new int[1];
        player.addListener(this, PlayerEventType.OnAbcCountChanged, () -> changed[0]++);
        // Codes above 1000 are letters, and 1005 counts as letter 5. 2000 goes to the game logic's
        // gold count and fires no letter event, so changed ends at 2.
        player.mystery.recordWin(1005);
        player.mystery.recordWin(1005);
        player.mystery.recordWin(2000);
        assertEquals(2, changed[0]);
        assertEquals(1, player.mystery.getWinAbcKinds());
        assertEquals(2, player.mystery.countWin(5));
        assertEquals(1, player.gameLogic.getAmazonGold());
        // The gift count includes all three wins, the gold one too.
        assertEquals(3, player.mystery.getWinGiftCount());

        int excluded = 1000 + player.mystery.getExcludeVal();
        // 200 draws make it likely that the excluded letter would appear if draws could give it.
        for (int i = 0; i < 200; i++) {
            int got = player.mystery.draw();
            assertTrue(got == 2000 || got > 1000 && got <= 1026 && got != excluded);
        }
    }
}
