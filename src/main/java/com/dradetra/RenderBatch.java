/*
 * Owns the plug-in batches and a cache of named materials. A frame runs begin, then draws that
 * call use to switch batches, then end. Switching flushes the previous batch, so draw order across
 * batches is kept, and end totals every batch's counters. The projection is copied once and pushed
 * to each batch.
 */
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
public class RenderBatch {
    /** A batch plugged into the renderer. */
    public interface Batch {
        void init(RenderBatch host);

        void begin();

        void end();

        /** Flushes and unbinds its material. */
        void flushAndUnbind();

        /** Resets its counters. */
        void resetCounters();

        int getRenderCalls();

        int getFlushCount();

        void draw(DisplayObject obj);

        void setProjection(Matrix4 projection);

        void dispose();
    }

    public interface Factory {
        Batch create();
    }

    static {
        // Lets shaders compile and accept uniform calls for names they don't declare instead of
        // throwing.
        ShaderProgram.pedantic = false;
    }

    public Batch current;
    public Matrix4 projectionMatrix = new Matrix4();
    public int renderCalls;
    public int flushCount;
    private final Array<Batch> batches = new Array<>(Batch.class);
    private final ObjectMap<String, Material> materials = new ObjectMap<>();

    public void addBatch(Batch batch) {
        // init is called once here with this renderer, before the batch is added to the list.
        batch.init(this);
        batches.add(batch);
    }

    public void setProjection(Matrix4 projection) {
        // The matrix is copied into projectionMatrix, so later changes to the caller's matrix have
        // no effect.
        projectionMatrix.set(projection);
        for (Batch b : batches)
            b.setProjection(projectionMatrix);
    }

    /** Makes batch the one in use, ending the previous one. */
    public void use(Batch batch) {
        // Switching to the batch already in use does nothing, so repeated draws with one batch
        // stay in one run.
        if (current == batch)
            return;
        if (current != null)
            current.flushAndUnbind();
        current = batch;
        batch.begin();
    }

    /** Ends the batch in use, so its draws reach the screen. */
    public void flush() {
        if (current != null) {
            current.flushAndUnbind();
            current = null;
        }
    }

    public void begin() {
        for (Batch b : batches) {
            b.resetCounters();
            b.setProjection(projectionMatrix);
        }
        // No batch is in use at frame start, so the first use calls begin on its batch.
        current = null;
    }

    public void end() {
        flush();
        // Totals are rebuilt each frame after the final flush, so they include that flush.
        renderCalls = 0;
        flushCount = 0;
        for (Batch b : batches) {
            renderCalls += b.getRenderCalls();
            flushCount += b.getFlushCount();
        }
    }

    /** The material of this name, made on first use from the default sprite shader. */
    public Material getMaterial(String name) {
        Material material = materials.get(name);
        if (material == null) {
            // Each new name compiles its own default shader, and dispose frees all of them.
            material = new Material(SpriteBatch.createDefaultShader(), name);
            materials.put(name, material);
        }
        return material;
    }

    public void dispose() {
        flush();
        for (Batch b : batches)
            b.dispose();
        batches.clear();
        for (Material m : materials.values())
            m.shader.dispose();
        materials.clear();
    }
}
