package com.dradetra;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import org.junit.Test;

public class H457A467Test {
    private static H457A467 named(String name) {
        H457A467 obj = new H457A467();
        obj.setName(name);
        return obj;
    }

    @Test
    public void childrenAreFoundByNameAndPathUntilRemoved() {
        H457A467 root = new H457A467();
        H457A467 box = root.no2(named("box"));
        H457A467 btn = box.no2(named("m_btn"));
        assertSame(box, root.no2("box"));
        assertSame(btn, root.no2("box", "m_btn"));
        assertNull(root.no2("box", "missing"));
        assertNull(root.no2("m_btn"));
        btn.B437x6();
        assertNull(root.no2("box", "m_btn"));
    }

    @Test
    public void positionScaleAndPivotMapBetweenLocalAndGlobal() {
        H457A467 root = new H457A467();
        H457A467 child = root.no2(new H457A467());
        root.xu5s57Ba(100, 50);
        root.setScale(2, 2);
        child.xu5s57Ba(10, 20);
        child.x848(40, 30);
        root.updateTree();
        Vector2 global = child.ml(0.5f, 0.5f);
        assertEquals(100 + 2 * (10 + 20), global.x, 0.001f);
        assertEquals(50 + 2 * (20 + 15), global.y, 0.001f);
        Vector2 local = child.T31CSh(global.x, global.y);
        assertEquals(20, local.x, 0.001f);
        assertEquals(15, local.y, 0.001f);
        assertTrue(child.B437x6(global.x, global.y));
        assertFalse(child.B437x6(90, 40));
    }

    @Test
    public void reparentKeepingPositionStaysPutAndRemoveChildrenTakesThemOffStage() {
        H457A467 root = new H457A467();
        H457A467 a = root.no2(new H457A467());
        H457A467 b = root.no2(new H457A467());
        a.xu5s57Ba(100, 50);
        b.xu5s57Ba(10, 20);
        H457A467 obj = a.no2(new H457A467());
        obj.xu5s57Ba(5, 5);
        obj.addChildKeepPosition(b);
        assertEquals(95, obj.bZq6XZ6O(), 0.001f);
        assertEquals(35, obj.Xw062Nd8(), 0.001f);

        int[] left = new int[1];
        H457A467 gone = new H457A467() { @Override protected void rm() { left[0]++; } };
        gone.setName("gone");
        b.no2(gone);
        root.enterStage();
        b.removeChildren();
        assertEquals(1, left[0]);
        assertNull(b.no2("gone"));
    }

    @Test
    public void aClippedObjectAwayFromTheOriginClipsToItsOwnArea() {
        HeadlessGdx.init();
        H457A467 root = new H457A467();
        H457A467 box = root.no2(new H457A467());
        box.xu5s57Ba(100, 50);
        box.x848(200, 100);
        box.setClipRect(true, 10, 0, 0, 10);
        root.updateTree();
        W35 batch = new W35();
        batch.setProjection(new Matrix4().setToOrtho2D(0, 0, 1080, 1920));
        box.T31CSh(batch);
        assertEquals(110, box.clipInfo.scissorRect.x, 0.01f);
        assertEquals(190, box.clipInfo.scissorRect.width, 0.01f);
        assertEquals(90, box.clipInfo.scissorRect.height, 0.01f);
    }

    @Test
    public void threeBytesReadAsOneValue() {
        assertEquals(1, qDk40E.readInt24(new short[]{0, 0, 1}));
        assertEquals(0xFFFFFF, qDk40E.readInt24(new short[]{255, 255, 255}));
    }
}
