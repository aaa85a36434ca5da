/*
 * Base fixture user data with defaults that do nothing: hasIndex is false and the contact hook is
 * empty. Subclasses override them to take part in slot detection.
 */
package unnamed;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;

/**
 * User data of a WheelPanel fixture: its label from the shape config, and the begin-contact hook
 * WheelPanel calls with this side's fixture first.
 */
public class FixtureData {
    public String name;

    public void setName(String name) {
        this.name = name;
    }

    public boolean hasIndex() {
        return false;
    }

    public void onBeginContact(Contact contact, FixtureData other, Fixture self, Fixture otherFixture) {
    }
}
