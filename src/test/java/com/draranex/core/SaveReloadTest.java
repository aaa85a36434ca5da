/*
 * Changes the wallet, the letters, a bonus slot and the ball count, saves through onPause, and
 * reads everything back through the player of a second start that keeps the saves.
 */
package com.draranex.core;

import static org.junit.Assert.*;

import org.junit.Test;

/** What the player earned is saved on pause and back after a restart. */
public class SaveReloadTest {
    @Test
    public void walletLettersAndSlotsComeBackAfterRestart() {
        TestGame t = TestGame.start(false);
        Player player = t.game.player;
        player.wallet.addGold(1234);
        player.wallet.addCash(5678);
        player.mystery.recordWin(1005);
        // The arguments are slot, price, type and count, as they are read back below.
        player.gameLogic.setBonusItem(2, 5, 1, 1007);
        player.gameLogic.consumeBalls(7);
        t.game.onPause();

        Player back = TestGame.start(true).game.player;
        assertEquals(1234, back.gameLogic.getGold().longValue());
        assertEquals(5678, back.gameLogic.getCashCoin());
        assertTrue(back.mystery.hasWin(5));
        // A new save starts with 50 balls, and 50 − 7 = 43.
        assertEquals(43, back.gameLogic.getBallCount());
        assertEquals(5, back.gameLogic.getBonusItem(2).price);
        assertEquals(1, back.gameLogic.getBonusItem(2).type);
        assertEquals(1007, back.gameLogic.getBonusItem(2).count);
    }
}
