package com.draranex.core;

import static org.junit.Assert.*;

import com.draranex.prexxp.LuckyWheelModel;

import org.junit.Test;

/** G14: a new player's board starts guide 1; the step reached is kept over a restart, and the last step finishes guide 1 so the board starts it no more. */
public class GuideStepTest {
    @Test
    public void stepSurvivesRestartAndTheEndFinishesGuideOne() {
        TestGame t = TestGame.start(false);
        LuckyWheelModel logic = t.game.player.gameLogic;
        assertEquals(0, logic.getGuideStep());
        assertFalse(logic.isGuideFinished(1));
        logic.setGuideStep(1001, 1002);
        t.game.onPause();

        logic = TestGame.start(true).game.player.gameLogic;
        assertEquals(1002, logic.getGuideStep());
        assertFalse(logic.isGuideFinished(1));
        logic.setGuideStep(1001, 1004);
        logic.setGuideStep(0, 0);
        assertEquals(0, logic.getGuideStep());
        assertTrue(logic.isGuideFinished(1));
    }
}
