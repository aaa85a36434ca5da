/*
 * Walks checkEvaluate through its result codes by changing one condition at a time: the remote
 * switch, the stage already shown, the cash held, the time of the last showing, gift wins and the
 * stage argument.
 */
package com.draranex.core;

import static org.junit.Assert.*;

import com.draranex.platform.GameConfig;
import com.draranex.prexxp.LuckyWheelModel;

import org.junit.Test;

/** The rating guide is due only with the remote switch on, past the cash stage already shown, not again within a minute of the last, and never after the player rated or won a second gift. */
public class RatingGuideTest {
    @Test
    public void guideIsDueOnlyWhenSwitchedOnAndNotShownTooSoon() {
        TestGame t = TestGame.start(false);
        Player player = t.game.player;
        LuckyWheelModel logic = player.gameLogic;
        // Startup is over, and with no remote config received yet the switch reads as off.
        t.run(1.1f);
        assertEquals(ResultCode.Evaluate_Ab_Close, logic.checkEvaluate(1));
        GameConfig on = new GameConfig();
        on.funRateSwitch = 1;
        t.listener.onConfigChanged(on);
        // The new config arrives through the platform listener, and the check sees it after one
        // more frame.
        t.run(0.1f);
        assertEquals(ResultCode.Ok, logic.checkEvaluate(1));

        // Stage 3 is marked as shown, so stage 2 gives No until 500000 cash is added.
        logic.setEvaluateGuide(3);
        assertEquals(ResultCode.No, logic.checkEvaluate(2));
        player.wallet.addCash(500000);
        assertEquals(ResultCode.Ok, logic.checkEvaluate(2));
        logic.markEvaluateTime();
        // Right after markEvaluateTime, the same check reports the time gap instead.
        assertEquals(ResultCode.Evaluate_Time, logic.checkEvaluate(2));

        player.mystery.recordWin(1001);
        player.mystery.recordWin(1002);
        // Two letter wins make two gifts, and after that the guide is no longer due.
        assertEquals(ResultCode.No, logic.checkEvaluate(1));
        logic.setEvaluateGuide(1);
        assertEquals(ResultCode.No, logic.checkEvaluate(2));
    }
}
