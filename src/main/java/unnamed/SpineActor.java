package unnamed;

import com.spinxx.spine.AnimationState;

public class SpineActor extends com.dradetra.DisplayObject {

    protected AnimationState animationState;
    protected com.spinxx.spine.f26A5 skeleton;
    private float timeScale = 1;
    private float scale = 1;

    private boolean paused = false;

    /**
     * 变换版本变化时，把显示对象的变换矩阵同步到骨骼
     */
    private void syncSkeleton() {

        int syncedVersion = appliedVersion;
        com.dradetra.Transform transform = this.transform;
        int version = transform.version;
        if(syncedVersion==version)
            return;

        appliedVersion = version;
        if(skeleton ==null)
            return;

        com.dradetra.TransformMatrix matrix = transform.matrix;
        skeleton.n1B = matrix.m00 * scale;
        skeleton.f26A5 = matrix.m10 * scale;
        skeleton.v1 = -matrix.m01 * scale;
        skeleton.x848 = -matrix.m11 * scale;
        skeleton.ml = matrix.m02;
        skeleton.B437x6 = matrix.m12;

        float offsetX = 0;
        float offsetY = 0;
        if (transform.pivotAsAnchor) {
            offsetX = transform.width * transform.pivotX;
            offsetY = transform.height * transform.pivotY;
            skeleton.ml += matrix.m00 * offsetX + matrix.m01 * offsetY;
            skeleton.B437x6 += matrix.m10 * offsetX + matrix.m11 * offsetY;
        }
    }

    @Override
    public void validateTransform() {
        if(this.parent!=null) {
            this.parent.validateTransform();
            this.transform.update(this.parent.transform);
        }
        syncSkeleton();
    }

    @Override
    public void drawSelf(com.dradetra.RenderBatch w) {
        if(skeleton==null)
            return;

        w.current.draw(this);
    }

    @Override
    public void onFrame(float delta) {
        if(paused)
            return;

        if(animationState != null && skeleton!=null) {
            animationState.no2(delta*timeScale);
        }
    }

    @Override
    protected void onGrayChanged() {
        if(grayed)
            item = gameRoot.renderer.getMaterial("grayed_mvp");
        else
            item = null;
    }

    @Override
    protected void clearDirty() {
        if(dirty) {
            dirty = false;
            if(skeleton!=null) {
                skeleton.T31CSh();
            }
        }

        if(appliedVersion!=transform.version)
            syncSkeleton();

        if(skeleton!=null) {
            skeleton.ml();
        }
    }

    Runnable disposeCallback;

    @Override
    protected void onDispose() {
        super.onDispose();

        disposeCallback = null;
    }
}
