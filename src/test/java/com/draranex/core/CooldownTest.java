/*
 * Checks that timed game state advances through TestGame.run. The lamp prop stays unready at 9.5 s
 * and is ready by 10.5 s. A spent ball returns after 300 s, with −1 meaning no refill is pending.
 */
package com.draranex.core;

import static org.junit.Assert.*;

import org.junit.Test;

/** A prop is ready again after its cooldown, and a spent ball comes back after the 300 s refill. */
public class CooldownTest {
    @Test
    public void lampCooldownAndBallRefillRunOnTheGameClock() {
        TestGame t = TestGame.start(false);
        Player player = t.game.player;
        player.propCooldown.activateProp(2);
        assertFalse(player.propCooldown.isLightReady());
        t.run(9.5f);
        assertFalse(player.propCooldown.isLightReady());
        t.run(1f);
        assertTrue(player.propCooldown.isLightReady());

        player.gameLogic.consumeBalls(1);
        // Spending one ball from 50 starts the 300 s refill timer. At 298 s the count is still 49,
        // and at 300 s it is back to 50.
        assertEquals(49, player.gameLogic.getBallCount());
        assertEquals(300, player.gameLogic.getNextBallTime());
        t.run(298f);
        assertEquals(49, player.gameLogic.getBallCount());
        t.run(2f);
        assertEquals(50, player.gameLogic.getBallCount());
        assertEquals(-1, player.gameLogic.getNextBallTime());
    }
}
