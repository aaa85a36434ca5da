/*
 * Sizes the ball from its colour's graphic. On entering the stage it builds a Box2D body in the
 * scene's physics world, and from then on the body drives the view. Physics units are a hundredth
 * of view units: velocities are scaled by 0.01 and body positions by 100. The contact hook only
 * records a slot index. Collection and body destruction happen in update, because Box2D does not
 * allow destroying a body inside a contact callback.
 */
package unnamed;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.dradetra.PhysicsShape;
import com.dradetra.DisplayObject;

/**
 * A ball on the board, yellow (type 1) or green (type 2). Its position is its centre; once on
 * stage it falls as a round dynamic body of the scene's WheelPanel, and update makes the view
 * follow the body. A ball that touches a slot's box ("box1".."box9") is collected by the scene on
 * the next update and removed.
 */
public class BallView extends DisplayObject {
    private final int type;
    private BallDropScreen scene;
    private Body body;
    /**
     * Kept so that a velocity set before the body exists can still be applied in onEnterStage.
     */
    private final Vector2 velocity = new Vector2();
    private int slot;

    public BallView(int type) {
        this.type = type;
        // Any type other than 2 uses the yellow graphic.
        DisplayObject look = getChild("main/ball_" + (type == 2 ? "green" : "yellow"));
        setSize(look.getWidth(), look.getHeight());
        setPivotAndVisible(0.5f, 0.5f, true);
    }

    public boolean isGreen() {
        return type == 2;
    }

    /** Turns the ball (and its body) to the given angle in degrees. */
    public void setAngle(float degrees) {
        setRotation(degrees);
        if (body != null)
            body.setTransform(body.getPosition(), degrees * MathUtils.degreesToRadians);
    }

    /** Sets the velocity that carries the ball to the point (x, y) in one second. */
    public void setVelocity(float x, float y) {
        // The velocity is the offset from the current position. For example, a ball at (100, 200)
        // aimed at (150, 100) gets (50, -100), and its body gets (0.5, -1).
        velocity.set(x - getX(), y - getY());
        if (body != null)
            body.setLinearVelocity(velocity.x * 0.01f, velocity.y * 0.01f);
    }

    @Override
    protected void onEnterStage() {
        super.onEnterStage();
        scene = (BallDropScreen) gameRoot.getChildByPath(new String[]{"scene", "main"});
        body = scene.physicsWorld.createDynamicBody(getX(), getY());
        PhysicsShape circle = new PhysicsShape();
        circle.circle = true;
        // The circle's diameter is the view width, shifted by half a width so it is centred on the
        // body origin.
        circle.width = circle.height = getWidth();
        circle.x = circle.y = -getWidth() * 0.5f;
        scene.physicsWorld.createBoxFixtures(new PhysicsShape[]{circle}, body, new SlotContact());
        // Reapplies a rotation that was set before the body existed.
        setAngle(getRotation());
        body.setLinearVelocity(velocity.x * 0.01f, velocity.y * 0.01f);
    }

    public void update(float dt) {
        if (body == null)
            return;
        // slot was set during the physics step, so acting on it here keeps collection and disposal
        // outside that step.
        if (slot > 0) {
            scene.collectBall(this, slot);
            dispose();
            return;
        }
        Vector2 pos = body.getPosition();
        // Multiplying by 100 turns body units into view units, the reverse of the 0.01 used for
        // velocity.
        setPosition(pos.x * 100.0f, pos.y * 100.0f);
        setRotation(body.getAngle() * MathUtils.radiansToDegrees);
        // The scene decides the ball's scale from its current height.
        setUniformScale(scene.ballScale(getY()));
    }

    @Override
    protected void onDispose() {
        super.onDispose();
        if (body != null) {
            // body is cleared so that a later update or a second dispose does nothing.
            scene.physicsWorld.destroyBody(body);
            body = null;
        }
    }

    /** Notes the first slot box the ball touches. */
    private class SlotContact extends FixtureData {
        @Override
        public void onBeginContact(Contact contact, FixtureData other, Fixture self, Fixture otherFixture) {
            // Only the first indexed fixture counts, and 0 means none yet, so a box with index 0
            // would never be collected.
            if (slot == 0 && other.hasIndex())
                slot = ((NumberedEntry) other).index;
        }
    }
}
