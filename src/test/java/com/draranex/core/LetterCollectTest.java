/*
 * Records three letter wins and builds cash-out item 5, whose progress counts distinct letters
 * rather than wins.
 */
package com.draranex.core;

import static org.junit.Assert.*;

import com.draranex.prexxp.CashOutManager;

import org.junit.Test;

/** The letters' redeem item counts the kinds of letters won against the 26 its table entry asks, and pays its table reward. */
public class LetterCollectTest {
    @Test
    public void lettersItemCountsKindsAgainstItsTarget() {
        Player player = TestGame.start(false).game.player;
        player.mystery.recordWin(1003);
        player.mystery.recordWin(1003);
        // Two wins of 1003 and one of 1017 make two kinds, so current is 2, not 3.
        player.mystery.recordWin(1017);
        CashOutManager.CashOutItem item = player.cashOut.buildItem(5);
        assertEquals(2, item.current);
        assertEquals("2", item.currentText);
        assertEquals(26, item.target);
        // Progress is current over target: 2 / 26 ≈ 0.0769.
        assertEquals(2 / 26f, item.progress, 1e-6);
        assertEquals(player.cashOut.getItemMeta(5).rewardVal, item.rewardVal);
    }
}
