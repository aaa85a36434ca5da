/*
 * Rolls the lucky wheel through the player's game logic in three phases: the scripted opening
 * spins, then rolls with the loaded weight row edited in place so that only one slot can win, and
 * finally a roll after adding gold.
 */
package com.draranex.core;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

/** The first free spins are fixed, later rolls follow the table's weights, and near the gold goal the gold slots fold into slot 10. */
public class LuckyWheelTest {
    @Test
    public void rollsFollowTheTable() {
        TestGame t = TestGame.start(false);
        Player player = t.game.player;
        // The first three spins return 2, 6 and 3; the fourth is rolled only to get past the
        // script.
        assertEquals(2, player.gameLogic.rollLuckyWheel(0));
        assertEquals(6, player.gameLogic.rollLuckyWheel(0));
        assertEquals(3, player.gameLogic.rollLuckyWheel(0));
        player.gameLogic.rollLuckyWheel(0);

        int[] row = t.game.gameConfig.luckyWheel.weights1.weight1;
        Arrays.fill(row, 0);
        // With only index 3 weighted, every roll gives slot 4, so a slot number is its index plus
        // one.
        row[3] = 5;
        for (int i = 0; i < 20; i++)
            assertEquals(4, player.gameLogic.rollLuckyWheel(0));

        row[3] = 0;
        row[6] = 5;
        assertEquals(7, player.gameLogic.rollLuckyWheel(0));
        // After 925000 gold is added, the same row that gave 7 gives 10.
        player.wallet.addGold(925000);
        assertEquals(10, player.gameLogic.rollLuckyWheel(0));
    }
}
