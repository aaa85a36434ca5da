package com.dradetra;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * The renderer: holds the batches (text, spine, ...), switches between them as display objects
 * draw (current is the one in use), flushes them, and hands out named materials. projectionMatrix is the
 * projection; renderCalls and flushCount count the render calls and flushes of the last frame.
 */
public class W35 {
    /** A batch plugged into the renderer. */
    public interface no2 {
        void no2(W35 host);

        void begin();

        void end();

        /** Flushes and unbinds its material. */
        void ml();

        /** Resets its counters. */
        void B437x6();

        int no2();

        int T31CSh();

        void no2(H457A467 obj);

        void no2(Matrix4 projection);

        void dispose();
    }

    public interface Factory {
        no2 create();
    }

    static {
        ShaderProgram.pedantic = false;
    }

    public no2 n1B;
    public Matrix4 f26A5 = new Matrix4();
    public int T31CSh;
    public int ml;
    private final Array<no2> batches = new Array<>(no2.class);
    private final ObjectMap<String, P0> materials = new ObjectMap<>();

    public void addBatch(no2 batch) {
        batch.no2(this);
        batches.add(batch);
    }

    public void setProjection(Matrix4 projection) {
        f26A5.set(projection);
        for (no2 b : batches)
            b.no2(f26A5);
    }

    /** Makes batch the one in use, ending the previous one. */
    public void T31CSh(no2 batch) {
        if (n1B == batch)
            return;
        if (n1B != null)
            n1B.ml();
        n1B = batch;
        batch.begin();
    }

    /** Ends the batch in use, so its draws reach the screen. */
    public void B437x6() {
        if (n1B != null) {
            n1B.ml();
            n1B = null;
        }
    }

    public void begin() {
        for (no2 b : batches) {
            b.B437x6();
            b.no2(f26A5);
        }
        n1B = null;
    }

    public void end() {
        B437x6();
        T31CSh = 0;
        ml = 0;
        for (no2 b : batches) {
            T31CSh += b.no2();
            ml += b.T31CSh();
        }
    }

    /** The material of this name, made on first use from the default sprite shader. */
    public P0 no2(String name) {
        P0 material = materials.get(name);
        if (material == null) {
            material = new P0(SpriteBatch.createDefaultShader(), name);
            materials.put(name, material);
        }
        return material;
    }

    public void dispose() {
        B437x6();
        for (no2 b : batches)
            b.dispose();
        batches.clear();
        for (P0 m : materials.values())
            m.no2.dispose();
        materials.clear();
    }
}
