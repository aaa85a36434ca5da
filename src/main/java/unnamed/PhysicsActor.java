package unnamed;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public class PhysicsActor extends com.dradetra.H457A467 {

    private Body body;
    private com.dradetra.B2Q[] fixtures;
    private ContactHandler contactHandler = new ContactHandler();
    private BallDropScreen scene;

    @Override
    protected void no2(com.dradetra.Ga1Ycc item) {
        this.fixtures = item.BLG9;
    }

    @Override
    protected void Kq79hnU6() {
        super.Kq79hnU6();

        scene = (BallDropScreen) x848.no2(new String[]{"scene", "main"});
        body = scene.wheelPanel.createKinematicBody(bZq6XZ6O(),Xw062Nd8());

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.restitution = 0.3f;
        fixtureDef.friction = 1f;
        scene.wheelPanel.createQuadFixtures(fixtures, body, fixtureDef, contactHandler);
    }

    public void setActive(boolean value) {
        if(body!=null) {
            body.setActive(value);
            B437x6(value);
        }
    }

    @Override
    protected void zbp1Z() {
        super.zbp1Z();
        if(body!=null) {
            scene.wheelPanel.destroyBody(body);
            body = null;
        }
    }

    public class ContactHandler  extends FixtureData {

    }
}
