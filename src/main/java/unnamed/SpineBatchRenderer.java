/*
 * Batch that a RenderBatch host uses to draw Spine skeleton actors with a libGDX
 * PolygonSpriteBatch. init makes it the host's current batch and sets up the sprite batch and the
 * skeleton renderer. draw casts each object to SpineActor, switches the shader only when the
 * actor's material differs from the last one, and renders the skeleton. end and flushAndUnbind
 * both close the batch and forget the material, so the next draw binds its material again.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.dradetra.DisplayObject;
import com.dradetra.Material;
import com.dradetra.RenderBatch;
import com.spinxx.spine.SkeletonRenderer;

public class SpineBatchRenderer implements RenderBatch.Batch {
    private RenderBatch host;

    PolygonSpriteBatch batch;
    SkeletonRenderer skeletonRenderer;
    /**
     * Last material bound; null forces a rebind on the next draw.
     */
    Material currentMaterial;
    Material defaultMaterial;
    @Override
    public void init(RenderBatch host) {
        this.host = host;
        host.current = this;

        defaultMaterial = new Material(SpriteBatch.createDefaultShader(), "spine_default");

        batch = new PolygonSpriteBatch(3000);
        batch.enableBlending();

        skeletonRenderer = new SkeletonRenderer();
        skeletonRenderer.setPremultipliedAlpha(false);
    }

    @Override
    public void begin() {
        batch.begin();
    }

    @Override
    public void resetCounters() {
        batch.totalRenderCalls = 0;
        skeletonRenderer.drawCount = 0;
    }

    @Override
    public void draw(DisplayObject obj) {
        // Passing any object other than a SpineActor throws ClassCastException here.
        SpineActor spineActor = (SpineActor) obj;

        host.use(this);

        // switch the shader only when the material changes between draws
        Material material = spineActor.item != null ? spineActor.item : defaultMaterial;
        if (currentMaterial != material) {
            currentMaterial = material;
            batch.setShader(material.shader);

            material.bind();
        }

        skeletonRenderer.draw(batch, spineActor.skeleton);
    }

    @Override
    public void setProjection(Matrix4 projectionMatrix) {
        batch.setProjectionMatrix(projectionMatrix);
    }

    @Override
    public int getRenderCalls() {
        return batch.totalRenderCalls;
    }

    @Override
    public void end() {
        batch.end();
        // Clearing the material makes the first draw after the next begin() set the shader and
        // bind again.
        currentMaterial = null;
    }

    @Override
    public void flushAndUnbind() {
        batch.end();
        currentMaterial = null;
    }

    @Override
    public int getFlushCount() {
        return skeletonRenderer.drawCount;
    }

    @Override
    public void dispose() {
        batch.dispose();
        // The fields are nulled after disposing, so any later call throws NullPointerException.
        batch = null;
        skeletonRenderer = null;
        host = null;
    }
}
