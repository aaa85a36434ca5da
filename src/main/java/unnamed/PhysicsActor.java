/*
 * Display object backed by a kinematic Box2D body. The physics shapes arrive with the package
 * item, the body and its fixtures are created in the main scene's physics world on entering the
 * stage, and the body is destroyed on dispose. onEnterStage relies on onItemLoaded having already
 * stored the shapes.
 */
package unnamed;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public class PhysicsActor extends com.dradetra.DisplayObject {

    private Body body;
    private com.dradetra.PhysicsShape[] fixtures;
    private ContactHandler contactHandler = new ContactHandler();
    private BallDropScreen scene;

    @Override
    protected void onItemLoaded(com.dradetra.PackageItem item) {
        this.fixtures = item.physicsShapes;
    }

    @Override
    protected void onEnterStage() {
        super.onEnterStage();

        // Looks up the child at scene/main and casts it, so the cast fails if that child is not a
        // BallDropScreen.
        scene = (BallDropScreen) gameRoot.getChildByPath(new String[]{"scene", "main"});
        body = scene.physicsWorld.createKinematicBody(getX(),getY());

        FixtureDef fixtureDef = new FixtureDef();
        // Every fixture of this actor gets the same low bounce and full friction.
        fixtureDef.restitution = 0.3f;
        fixtureDef.friction = 1f;
        scene.physicsWorld.createQuadFixtures(fixtures, body, fixtureDef, contactHandler);
    }

    public void setActive(boolean value) {
        // Before the actor enters the stage there is no body, so this call changes neither physics
        // nor visibility.
        if(body!=null) {
            body.setActive(value);
            setInternalVisible(value);
        }
    }

    @Override
    protected void onDispose() {
        super.onDispose();
        if(body!=null) {
            scene.physicsWorld.destroyBody(body);
            // Nulling the body keeps a second dispose from destroying it twice.
            body = null;
        }
    }

    public class ContactHandler  extends FixtureData {

    }
}
