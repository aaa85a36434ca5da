/*
 * WheelPanel.buildLevel creates one for every fixture labelled "pillar" and stores that fixture
 * here through setFixture.
 */
package unnamed;

import com.badlogic.gdx.physics.box2d.Fixture;

/**
 * User data of a pillar circle; keeps the fixture it belongs to.
 */
public class PillarFixtureData extends FixtureData {
    public Fixture fixture;

    public void setFixture(Fixture fixture) {
        this.fixture = fixture;
    }
}
