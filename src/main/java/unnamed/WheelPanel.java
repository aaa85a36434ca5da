/*
 * The constructor creates the world and both static bodies and registers this object as its
 * contact listener, so beginContact dispatch is in place before any fixture exists. buildLevel
 * puts level shapes on the ground body, or pillar circles on the pillar body, and tags each
 * fixture with FixtureData. createBoxFixtures and createQuadFixtures build ball fixtures on a body
 * the caller made with the create*Body methods. step advances the simulation, render draws it in
 * debug mode, and setPillarsActive switches all pillars together. dispose must come last, since
 * only destroyBody checks for a disposed world.
 */
package unnamed;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.ixsatro.PhysicsShapeConfig;

/**
 * Owns the Box2D world, a static ground body and a separate pillar body, and forwards
 * begin-contact events to each fixture's FixtureData. Shape coordinates arrive in pixels and are
 * scaled by 0.01 to metres, so 100 pixels is one metre.
 */
public class WheelPanel implements ContactListener {
	/**
	 * Called once per created fixture, after its shape has been disposed, with the shape's label,
	 * which may be null.
	 */
	public interface FixtureCallback {
		void onFixtureCreated (Fixture fixture, String label);
	}

	/**
	 * Tracks category bit assignments by name.
	 * Each unique category name gets a unique bit (1, 2, 4, 8, …).
	 */
	public static final ObjectIntMap<String> categoryBitsByName = new ObjectIntMap<>(32);

	/**
	 * Keyed by the exact spec string, so "Ball|Ground" and "Ground|Ball" are cached separately
	 * with the same mask.
	 */
	public static final ObjectIntMap<String> maskBitsCache = new ObjectIntMap<>();

	static {
		new ObjectIntMap<>(32);
	}

	/** Returns the bitmask for the named category. Assigns a unique bit if not yet seen. */
	public static short categoryBit (String name) {
		// Bits are handed out in first-use order: the first name gets 1, the second 2, the fifth
		// 16. The result is a short to match Box2D's 16-bit filter fields.
		int idx = categoryBitsByName.get(name, -1);
		if (idx == -1) {
			idx = 1 << categoryBitsByName.size;
			categoryBitsByName.put(name, idx);
		}
		// A 17th distinct name gets 1 << 16, which this cast turns into 0. The maps are static, so
		// every WheelPanel shares one numbering.
		return (short)idx;
	}

	/**
	 * Parses a mask string like `"Ground|Ball"` into the combined
	 * bitmask of those categories.
	 */
	public static short parseMaskBits (String spec) {
		int result;
		// Each spec string is split only once and then cached. Parsing also registers unseen
		// names, so it shifts the bits given to later names. On a fresh map, "Ground" then
		// "Ground|Ball" gives Ground=1, Ball=2 and a mask of 3.
		if (maskBitsCache.containsKey(spec)) {
			// The -1 default is never returned here, since containsKey was checked first.
			result = maskBitsCache.get(spec, -1);
		} else {
			String[] parts = spec.split("\\|");
			result = 0;
			for (int i = 0; i < parts.length; i++)
				result |= categoryBit(parts[i]);
			maskBitsCache.put(spec, result);
		}
		return (short)(result & 0xFFFF);
	}

	/**
	 * Null after dispose; destroyBody and dispose are the only methods that check for it.
	 */
	private World world;
	private Box2DDebugRenderer debugRenderer;
	private float accumulatedTime;
	/**
	 * Off by default, so render draws nothing until setDebugDraw(true).
	 */
	private boolean debugDraw = false;

	/**
	 * Holds the level's non-pillar circles and every polygon built by buildLevel.
	 */
	private final Body groundBody;

	/**
	 * Holds only pillar circles, so deactivating it takes every pillar out of the simulation at
	 * once.
	 */
	private final Body pillarBody;
	/**
	 * Mirrors the last state given to setPillarsActive, starting true like a new body.
	 */
	private boolean pillarsActive = true;

	public WheelPanel (com.dradetra.GameRoot game) {
		// Positive y gravity pulls bodies toward increasing y. The second argument lets resting
		// bodies sleep.
		world = new World(new Vector2(0, 20), true);
		world.setContinuousPhysics(false);
		debugRenderer = null;

		BodyDef def = new BodyDef();
		// Both bodies come from the same default BodyDef, so both are static at the origin.
		// Fixtures are placed by their own offsets, not by moving these bodies.
		groundBody = world.createBody(def);
		pillarBody = world.createBody(def);

		// Registered before any fixture exists, so no contact can begin without reaching
		// beginContact.
		world.setContactListener(this);
		this.initialize();
	}

	@Override
	public void beginContact (Contact contact) {
		Fixture fixtureA = contact.getFixtureA();
		Fixture fixtureB = contact.getFixtureB();
		// Contacts are passed on only when both fixtures carry FixtureData. Each side is then
		// called with its own fixture first and the other second.
		if (fixtureA.getUserData() == null || fixtureB.getUserData() == null)
			return;
		// Any non-null user data must be a FixtureData, or this cast throws ClassCastException.
		FixtureData entryA = (FixtureData)fixtureA.getUserData();
		FixtureData entryB = (FixtureData)fixtureB.getUserData();
		// Fixture A's handler always runs before fixture B's.
		entryA.onBeginContact(contact, entryB, fixtureA, fixtureB);
		entryB.onBeginContact(contact, entryA, fixtureB, fixtureA);
	}

	/**
	 * Contact ends and the solver phases are ignored; only contact starts are reported.
	 */
	@Override
	public void endContact (Contact contact) {
	}

	@Override
	public void preSolve (Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve (Contact contact, ContactImpulse impulse) {
	}

	public void buildLevel (PhysicsShapeConfig physicsShape) {
		// Level geometry is frictionless with some bounce. By its mask it collides only with
		// "Ball" fixtures, not with other ground pieces.
		FixtureDef def = new FixtureDef();
		def.friction = 0f;
		def.restitution = 0.35f;
		def.filter.categoryBits = categoryBit("Ground");
		def.filter.maskBits = parseMaskBits("Ball");

		// The label picks the user data: "box…" gets a NumberedEntry, "pillar" a PillarFixtureData
		// holding its fixture. Anything else, including null, gets a plain FixtureData.
		createFixtures(physicsShape, groundBody, def, (fixture, label) -> {
			FixtureData userData = null;

			if (label != null) {
				if (label.startsWith("box"))
					userData = new NumberedEntry();
				else if (label.equals("pillar")) {
					userData = new PillarFixtureData();
					((PillarFixtureData)userData).setFixture(fixture);
				}
			}

			if (userData == null)
				userData = new FixtureData();

			// The name is set even when the label is null, and setting the user data makes the
			// fixture visible to beginContact.
			userData.setName(label);
			fixture.setUserData(userData);
		});
	}

	public void createFixtures (PhysicsShapeConfig physicsShape, Body body, FixtureDef defaults,
								FixtureCallback callback) {
		// Copying the defaults means per-shape overrides below never write into the caller's
		// FixtureDef. Density is not copied and keeps FixtureDef's default.
		FixtureDef def = new FixtureDef();
		def.friction = defaults.friction;
		def.restitution = defaults.restitution;
		def.filter.categoryBits = defaults.filter.categoryBits;
		def.filter.maskBits = defaults.filter.maskBits;
		def.filter.groupIndex = defaults.filter.groupIndex;
		// Overwritten for each shape below, so this is only the starting value.
		def.isSensor = false;

		// A null circle or polygon array is skipped, and an empty one adds nothing.
		if (physicsShape.circles != null) {
			for (int i = 0; i < physicsShape.circles.length; ++i) {
				PhysicsShapeConfig.CircleInfo info = physicsShape.circles[i];
				// Sensor, friction and restitution are reset on every iteration because def is
				// reused. Otherwise one shape's override would carry over to the next.
				def.isSensor = info.isSensor;
				if (info.friction != null)
					def.friction = info.friction;
				else
					def.friction = defaults.friction;
				if (info.restitution != null)
					def.restitution = info.restitution;
				else
					def.restitution = defaults.restitution;

				CircleShape shape = new CircleShape();
				// Radius and centre go from pixels to metres, e.g. radius 50 becomes 0.5.
				shape.setRadius(info.radius * 0.01f);
				// A circle at (120, 80) pixels sits at (1.2, 0.8) metres from its body's origin.
				shape.setPosition(new Vector2(info.x * 0.01f, info.y * 0.01f));
				def.shape = shape;
				Fixture fixture;
				// Pillar circles always go onto pillarBody, whatever body was passed in. Their
				// label is forced to "pillar" so the callback treats them as pillars, and
				// switching the pillars on and off toggles exactly these fixtures.
				if (info.isPillar) {
					fixture = pillarBody.createFixture(def);
					// The label is written into the caller's CircleInfo, so the same config keeps
					// "pillar" on any later use.
					info.label = "pillar";
				} else {
					fixture = body.createFixture(def);
				}

				// Box2D copies the shape into the fixture, so the shape can be freed at once.
				shape.dispose();
				callback.onFixtureCreated(fixture, info.label);
			}
		}

		if (physicsShape.polygons != null) {
			for (int i = 0; i < physicsShape.polygons.length; ++i) {
				PhysicsShapeConfig.PolygonInfo info = physicsShape.polygons[i];
				def.isSensor = info.isSensor;
				if (info.friction != null)
					def.friction = info.friction;
				else
					def.friction = defaults.friction;
				if (info.restitution != null)
					def.restitution = info.restitution;
				else
					def.restitution = defaults.restitution;

				PolygonShape shape = new PolygonShape();
				// Points are a flat x,y list, each value scaled to metres. Box2D expects a convex
				// polygon of 3 to 8 vertices.
				float[] vertices = new float[info.points.length];
				for (int a = 0; a < vertices.length; a++)
					vertices[a] = info.points[a] * 0.01f;
				shape.set(vertices);
				def.shape = shape;

				// Polygons always go onto the passed body, never onto pillarBody.
				Fixture fixture = body.createFixture(def);
				shape.dispose();
				callback.onFixtureCreated(fixture, info.label);
			}
		}
	}

	/**
	 * Creates a new dynamic body at the given position.
	 */
	public Body createDynamicBody (float x, float y) {
		BodyDef def = new BodyDef();
		def.type = BodyDef.BodyType.DynamicBody;
		// Pixels to metres, e.g. (250, 100) becomes (2.5, 1.0).
		def.position.x = x * 0.01f;
		def.position.y = y * 0.01f;
		def.bullet = true;
		return world.createBody(def);
	}

	/**
	 * Creates a new static body at the given position.
	 */
	public Body createStaticBody (float x, float y) {
		BodyDef def = new BodyDef();
		def.type = BodyDef.BodyType.StaticBody;
		def.position.x = x * 0.01f;
		def.position.y = y * 0.01f;
		def.bullet = false;
		return world.createBody(def);
	}

	/**
	 * Creates a new kinematic body at the given position.
	 */
	public Body createKinematicBody(float x, float y) {
		BodyDef def = new BodyDef();
		def.type = BodyDef.BodyType.KinematicBody;
		def.position.x = x * 0.01f;
		def.position.y = y * 0.01f;
		def.bullet = false;
		return world.createBody(def);
	}

	/**
	 * Destroys a body if the world has not been disposed.
	 */
	public void destroyBody (Body body) {
		// After dispose() the world is null and this does nothing.
		if (world != null)
			world.destroyBody(body);
	}

	/**
	 * Adds ball fixtures to a body, one circle or box per quad.
	 */
	public void createBoxFixtures(com.dradetra.PhysicsShape[] quadList, Body body,
								  FixtureData data) {
		// Ball fixtures are dense, with low friction and bounce. They collide with ground and with
		// each other.
		FixtureDef def = new FixtureDef();
		def.restitution = 0.05f;
		def.friction = 0.02f;
		def.density = 50f;
		def.filter.categoryBits = categoryBit("Ball");
		def.filter.maskBits = parseMaskBits("Ground|Ball");

		// data is attached to every fixture built from quadList; a null data leaves the fixtures
		// without user data, and beginContact then skips their contacts.
		createQuadFixtures(quadList, body, def, data);
	}

	public void createQuadFixtures(com.dradetra.PhysicsShape[] quadList, Body body,
								   FixtureDef fixtureDef, FixtureData data) {
		// A null def falls back to FixtureDef defaults. The same def is reused for every quad,
		// with only its shape replaced.
		if (fixtureDef == null)
			fixtureDef = new FixtureDef();

		for (int a = 0; a < quadList.length; a++) {
			com.dradetra.PhysicsShape info = quadList[a];
			float w = info.width;
			float h = info.height;

			// The quad's offset is added to its position, so x 10 with offsetX 5 builds from x 15.
			float x = info.x + info.offsetX;
			float y = info.y + info.offsetY;

			// A quad with neither circle nor box adds no fixture. The circle's radius is half of
			// width, centred in the quad: width 40 at x 10 gives radius 0.2 at centre x 0.3. Every
			// fixture shares the same data object.
			if (info.circle) {
				CircleShape shape = new CircleShape();
				shape.setRadius(info.width * 0.5f * 0.01f);
				shape.setPosition(new Vector2((x + info.width * 0.5f) * 0.01f,
					(y + info.height * 0.5f) * 0.01f));
				fixtureDef.shape = shape;
				Fixture fixture = body.createFixture(fixtureDef);
				shape.dispose();
				fixture.setUserData(data);
			} else if (info.box) {
				PolygonShape shape = new PolygonShape();

				// x 10, y 20, w 40 and h 30 give corners (0.1, 0.2), (0.1, 0.5), (0.5, 0.5) and
				// (0.5, 0.2) in metres.
				shape.set(new float[] { x * 0.01f, y * 0.01f,
										x * 0.01f, (y + h) * 0.01f,
										(x + w) * 0.01f, (y + h) * 0.01f,
										(x + w) * 0.01f, y * 0.01f });
				fixtureDef.shape = shape;
				Fixture fixture = body.createFixture(fixtureDef);
				shape.dispose();
				fixture.setUserData(data);
			}
		}
	}

	private void initialize () {
	}

	/**
	 * Steps the world by the given delta.
	 */
	public void step (float delta) {
		// accumulatedTime records delta capped at 0.25 s. The world itself steps by the full delta
		// with 3 velocity and 8 position iterations.
		accumulatedTime += Math.min(delta, 0.25f);
		// world is null after dispose, so step must not be called then.
		world.step(delta, 3, 8);
	}
	public boolean isDebugDraw() { return debugDraw; }

	public void setDebugDraw(boolean debugDraw) {
		// Setting the value it already has does nothing, so calling setDebugDraw(false) first
		// creates no renderer.
		if (this.debugDraw != debugDraw) {
			// The renderer is created on the first change and kept when drawing is switched off.
			// dispose() releases it.
			if (this.debugRenderer == null)
				this.debugRenderer = new Box2DDebugRenderer();
			this.debugDraw = debugDraw;
		}
	}

	/**
	 * Renders debug physics shapes if enabled.
	 */
	public void render (com.dradetra.RenderBatch batch, com.dradetra.DisplayObject displayObject) {
		if (debugRenderer == null || !debugDraw)
			return;

		// Flushing first draws everything already batched under the old matrix, before the debug
		// lines.
		batch.flush();
		// The copy leaves the batch's matrix untouched. The translation moves to the display
		// object, and the scale of 100 turns metres back into pixels.
		var projectionMatrix = batch.projectionMatrix.cpy();
		var translation = displayObject.getWorldPosition();
		projectionMatrix.translate(translation.x, translation.y, 0f);
		// A fixture at (1.2, 0.8) metres is drawn 120 and 80 pixels from the display object's
		// world position.
		projectionMatrix.scale(100.0f,
				100.0f,
				1f);
		debugRenderer.render(world, projectionMatrix);
	}

	public void setPillarsActive(boolean active) {
		// Only the pillar body is toggled; ground fixtures stay active. Inactive Box2D bodies take
		// no part in collisions.
		if (this.pillarsActive != active) {
			this.pillarsActive = active;
			// Box2D does not allow setActive while the world is locked, so it must not be called
			// from a beginContact handler or during step.
			this.pillarBody.setActive(active);
		}
	}

	/**
	 * Disposes all physics resources.
	 */
	public void dispose () {
		// Each resource is nulled after disposal, so a second dispose() call does nothing.
		if (world != null) {
			// Disposing the world frees every body and fixture in it, so Body references kept by
			// callers are unusable afterwards.
			world.dispose();
			world = null;
		}
		if (debugRenderer != null) {
			debugRenderer.dispose();
			debugRenderer = null;
		}
	}
}
