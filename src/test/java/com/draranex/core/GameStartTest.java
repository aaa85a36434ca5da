/*
 * Starts a fresh game through TestGame and checks what the context's constructor and setup leave
 * behind before any frame runs, then runs frames until a scene exists.
 */
package com.draranex.core;

import static org.junit.Assert.*;

import com.draranex.platform.GameEventBridge;

import org.junit.Test;

/** The context loads the tables, creates the Player with its modules and registers the platform listener. */
public class GameStartTest {
    @Test
    public void startCreatesPlayerModulesAndListener() {
        TestGame t = TestGame.start(false);
        GameContext game = t.game;
        assertTrue(t.listener instanceof GameEventBridge);
        assertTrue(t.calls.contains("refreshSwitchConfig"));
        assertNotNull(game.gameConfig.luckyWheel.weights1);
        assertNotNull(game.player.gameLogic);
        assertNotNull(game.player.sharePresenter);
        // assertSame shows that the ad module holds the very Player the context made, so what it
        // raises reaches the player the tests inspect.
        assertSame(game.player, game.ads.player);
        // Twenty 50 ms frames run first, and the test expects a current scene only after them.
        t.run(1);
        assertNotNull(game.getCurrentScene());
    }
}
