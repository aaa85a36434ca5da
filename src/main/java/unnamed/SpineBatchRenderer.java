package unnamed;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.dradetra.H457A467;
import com.dradetra.P0;
import com.dradetra.W35;
import com.spinxx.spine.xu5s57Ba;

public class SpineBatchRenderer implements W35.no2 {
    private W35 host;

    PolygonSpriteBatch batch;
    xu5s57Ba skeletonRenderer;
    P0 currentMaterial;
    P0 defaultMaterial;
    @Override
    public void no2(W35 host) {
        this.host = host;
        host.n1B = this;

        defaultMaterial = new P0(SpriteBatch.createDefaultShader(), "spine_default");

        batch = new PolygonSpriteBatch(3000);
        batch.enableBlending();

        skeletonRenderer = new xu5s57Ba();
        skeletonRenderer.no2(false);
    }

    @Override
    public void begin() {
        batch.begin();
    }

    @Override
    public void B437x6() {
        batch.totalRenderCalls = 0;
        skeletonRenderer.o34963p = 0;
    }

    @Override
    public void no2(H457A467 obj) {
        SpineActor spineActor = (SpineActor) obj;

        host.T31CSh(this);

        // switch the shader only when the material changes between draws
        P0 material = spineActor.item != null ? spineActor.item : defaultMaterial;
        if (currentMaterial != material) {
            currentMaterial = material;
            batch.setShader(material.no2);

            material.T31CSh();
        }

        skeletonRenderer.no2(batch, spineActor.skeleton);
    }

    @Override
    public void no2(Matrix4 projectionMatrix) {
        batch.setProjectionMatrix(projectionMatrix);
    }

    @Override
    public int no2() {
        return batch.totalRenderCalls;
    }

    @Override
    public void end() {
        batch.end();
        currentMaterial = null;
    }

    @Override
    public void ml() {
        batch.end();
        currentMaterial = null;
    }

    @Override
    public int T31CSh() {
        return skeletonRenderer.o34963p;
    }

    @Override
    public void dispose() {
        batch.dispose();
        batch = null;
        skeletonRenderer = null;
        host = null;
    }
}
