/*
 * Unit tests for DisplayObject: lookup by name path, mapping between local and global coordinates
 * under parent position and scale, reparenting while keeping position, stage exit on removal, and
 * clip rectangles. A final test covers GuiUtils.readInt24. Only the clipping test needs
 * HeadlessGdx, because it renders through a RenderBatch.
 */
package com.dradetra;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import org.junit.Test;

public class DisplayObjectTest {
    private static DisplayObject named(String name) {
        DisplayObject obj = new DisplayObject();
        obj.setName(name);
        return obj;
    }

    @Test
    public void childrenAreFoundByNameAndPathUntilRemoved() {
        DisplayObject root = new DisplayObject();
        DisplayObject box = root.addChild(named("box"));
        DisplayObject btn = box.addChild(named("m_btn"));
        assertSame(box, root.getChildByPath("box"));
        assertSame(btn, root.getChildByPath("box", "m_btn"));
        assertNull(root.getChildByPath("box", "missing"));
        // getChildByPath walks one level per name, so a grandchild is not found by its own name
        // from the root.
        assertNull(root.getChildByPath("m_btn"));
        // Disposing btn detaches it, so the same path no longer resolves.
        btn.dispose();
        assertNull(root.getChildByPath("box", "m_btn"));
    }

    @Test
    public void positionScaleAndPivotMapBetweenLocalAndGlobal() {
        DisplayObject root = new DisplayObject();
        DisplayObject child = root.addChild(new DisplayObject());
        root.setPosition(100, 50);
        root.setScale(2, 2);
        child.setPosition(10, 20);
        child.setSize(40, 30);
        root.updateTree();
        Vector2 global = child.localToGlobal(0.5f, 0.5f);
        // Anchor (0.5, 0.5) on a 40x30 child is local (20, 15). Adding the child offset (10, 20)
        // gives (30, 35), and root scale 2 plus root offset (100, 50) gives global (160, 120).
        assertEquals(100 + 2 * (10 + 20), global.x, 0.001f);
        assertEquals(50 + 2 * (20 + 15), global.y, 0.001f);
        Vector2 local = child.globalToLocal(global.x, global.y);
        assertEquals(20, local.x, 0.001f);
        assertEquals(15, local.y, 0.001f);
        assertTrue(child.hitTest(global.x, global.y));
        // Global (90, 40) maps to a negative local x, (90 − 100) / 2 = −5, so it misses the child.
        assertFalse(child.hitTest(90, 40));
    }

    @Test
    public void reparentKeepingPositionStaysPutAndRemoveChildrenTakesThemOffStage() {
        DisplayObject root = new DisplayObject();
        DisplayObject a = root.addChild(new DisplayObject());
        DisplayObject b = root.addChild(new DisplayObject());
        a.setPosition(100, 50);
        b.setPosition(10, 20);
        DisplayObject obj = a.addChild(new DisplayObject());
        obj.setPosition(5, 5);
        // The receiver moves under the argument. obj sits at global (105, 55) and b at (10, 20),
        // so obj's new local position is (95, 35).
        obj.addChildKeepPosition(b);
        assertEquals(95, obj.getX(), 0.001f);
        assertEquals(35, obj.getY(), 0.001f);

        int[] left = new int[1];
        // The anonymous subclass counts onExitStage calls. The root enters the stage first so that
        // removeChildren counts as leaving it.
        DisplayObject gone = new DisplayObject() { @Override protected void onExitStage() { left[0]++; } };
        gone.setName("gone");
        b.addChild(gone);
        root.enterStage();
        b.removeChildren();
        assertEquals(1, left[0]);
        assertNull(b.getChildByPath("gone"));
    }

    @Test
    public void aClippedObjectAwayFromTheOriginClipsToItsOwnArea() {
        HeadlessGdx.init();
        DisplayObject root = new DisplayObject();
        DisplayObject box = root.addChild(new DisplayObject());
        box.setPosition(100, 50);
        box.setSize(200, 100);
        // Trimming 10 on the left and 10 on one vertical edge gives scissor x 100 + 10 = 110,
        // width 200 − 10 = 190 and height 100 − 10 = 90.
        box.setClipRect(true, 10, 0, 0, 10);
        root.updateTree();
        RenderBatch batch = new RenderBatch();
        batch.setProjection(new Matrix4().setToOrtho2D(0, 0, 1080, 1920));
        box.render(batch);
        assertEquals(110, box.clipInfo.scissorRect.x, 0.01f);
        assertEquals(190, box.clipInfo.scissorRect.width, 0.01f);
        assertEquals(90, box.clipInfo.scissorRect.height, 0.01f);
    }

    @Test
    public void threeBytesReadAsOneValue() {
        // The last element is the lowest byte, and three 255s fill all 24 bits.
        assertEquals(1, GuiUtils.readInt24(new short[]{0, 0, 1}));
        assertEquals(0xFFFFFF, GuiUtils.readInt24(new short[]{255, 255, 255}));
    }
}
