/*
 * Drives the guide state of the player's game logic across a save and a restart, then checks where
 * a guide overlay ends up in the running scene's draw order. Both TestGame starts use the same
 * preferences, and the second keeps what onPause wrote.
 */
package com.draranex.core;

import static org.junit.Assert.*;

import com.draranex.prexxp.LuckyWheelModel;
import com.dradetra.DisplayObject;

import org.junit.Test;

import unnamed.GuideOverlay;

/** A new player's board starts guide 1; the step reached is kept over a restart, and the last step finishes guide 1 so the board starts it no more; the guide sorts above nodes added to the scene after it. */
public class GuideStepTest {
    @Test
    public void stepSurvivesRestartAndTheEndFinishesGuideOne() {
        TestGame t = TestGame.start(false);
        LuckyWheelModel logic = t.game.player.gameLogic;
        // Saves were cleared, so a new player reads step 0 and guide 1 is still open.
        assertEquals(0, logic.getGuideStep());
        assertFalse(logic.isGuideFinished(1));
        // The second argument is the step read back later, and 1002 is what survives the restart.
        logic.setGuideStep(1001, 1002);
        t.game.onPause();

        TestGame restarted = TestGame.start(true);
        logic = restarted.game.player.gameLogic;
        assertEquals(1002, logic.getGuideStep());
        assertFalse(logic.isGuideFinished(1));
        // Reaching 1004 and then setting 0, 0 is the sequence that marks guide 1 finished and
        // returns the step to 0.
        logic.setGuideStep(1001, 1004);
        logic.setGuideStep(0, 0);
        assertEquals(0, logic.getGuideStep());
        assertTrue(logic.isGuideFinished(1));

        restarted.run(0.5f);
        GuideOverlay guide = new GuideOverlay();
        restarted.game.getCurrentScene().addChild(guide);
        restarted.game.getCurrentScene().addChild(new DisplayObject());
        // One 50 ms frame after both additions must leave the guide at the peek end, ahead of the
        // plain node that was added after it.
        restarted.run(0.05f);
        assertSame(guide, restarted.game.getCurrentScene().getChildren().peek());
    }
}
