/*
 * Builds the level from the game config's physics shapes and drops a circle body at x 547. It
 * steps at 60 Hz for at most 600 steps, which is 10 s. The first contact with an indexed fixture
 * records that fixture's name and the ball's x.
 */
package com.draranex.core;

import static org.junit.Assert.*;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.dradetra.PhysicsShape;

import org.junit.Test;

import unnamed.ElasticMotion;
import unnamed.FixtureData;
import unnamed.WheelPanel;

/** A ball dropped on the board built from the game's shape table falls through the pegs into a numbered slot. */
public class BallDropTest {
    @Test
    public void droppedBallLandsInTheSlotBelowIt() {
        TestGame t = TestGame.start(false);
        WheelPanel board = new WheelPanel(t.game);
        board.buildLevel(t.game.gameConfig.physicsShapes);
        PhysicsShape quad = new PhysicsShape();
        // An offset of −15 with size 30 centres the circle on the body's origin.
        quad.x = quad.y = -15;
        quad.width = quad.height = 30;
        quad.circle = true;
        String[] slot = new String[1];
        float[] landedX = new float[1];
        Body ball = board.createDynamicBody(547, 60);
        board.createBoxFixtures(new PhysicsShape[]{quad}, ball, new FixtureData() {
            @Override
            public void onBeginContact(Contact contact, FixtureData other, Fixture self, Fixture otherFixture) {
                if (other.hasIndex() && slot[0] == null) {
                    slot[0] = other.name;
                    // Body positions are multiplied by 100 to compare them with the 120-wide slot
                    // bands below.
                    landedX[0] = ball.getPosition().x * 100;
                }
            }
        });
        for (int i = 0; i < 600 && slot[0] == null; i++)
            board.step(1 / 60f);
        assertNotNull(slot[0]);
        // Drops the name's first three characters to get the slot number. Slot n spans x from
        // 120(n − 1) to 120n, so x 547 lies in slot 5, which covers 480 to 600.
        int number = Integer.parseInt(slot[0].substring(3));
        assertTrue(landedX[0] > 120 * (number - 1) && landedX[0] < 120 * number);

        // With lucky_gold_switch on and no events, the board is not held (BallDropScreen's frame update).
        var config = new com.draranex.platform.GameConfig();
        // Only the config change and one 0.05 s frame run before the check.
        config.luckyGoldOn = true;
        t.listener.onConfigChanged(config);
        t.run(0.05f);
        assertFalse(t.game.player.gameLogic.hasRealMoneyEntry());
    }

    /** A drag past 1.2 times the reach is pulled back to the reach on the side it was dragged to. */
    @Test
    public void elasticDragPastItsReachStaysOnItsSide() {
        ElasticMotion motion = new ElasticMotion();
        // Reach is 100. Dragging to 200 is twice the reach, past the 1.2 limit, so the output
        // lands at 100 on the positive x side.
        motion.reset(0, 0, 100);
        motion.update(200, 0);
        assertEquals(100, motion.outX, 0.001f);
        assertEquals(0, motion.outY, 0.001f);
    }
}
