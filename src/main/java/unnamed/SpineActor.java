/*
 * Display object that draws a Spine skeleton and, unless paused, advances its animation state each
 * frame by delta scaled by timeScale. The display transform matrix is copied into the skeleton
 * only when the transform version differs from appliedVersion. Before drawing, clearDirty resets a
 * dirty skeleton to its setup pose, syncs the transform if needed and then updates the skeleton's
 * world transforms.
 */
package unnamed;

import com.spinxx.spine.AnimationState;

public class SpineActor extends com.dradetra.DisplayObject {

    protected AnimationState animationState;
    protected com.spinxx.spine.Skeleton skeleton;
    private float timeScale = 1;
    private float scale = 1;

    private boolean paused = false;

    /**
     * 变换版本变化时，把显示对象的变换矩阵同步到骨骼
     */
    private void syncSkeleton() {

        // Returns early when the version is unchanged; appliedVersion is updated even when
        // skeleton is null, so that version then counts as applied.
        int syncedVersion = appliedVersion;
        com.dradetra.Transform transform = this.transform;
        int version = transform.version;
        if(syncedVersion==version)
            return;

        appliedVersion = version;
        if(skeleton ==null)
            return;

        com.dradetra.TransformMatrix matrix = transform.matrix;
        skeleton.a = matrix.m00 * scale;
        skeleton.b = matrix.m10 * scale;
        // The matrix's second column is negated, mirroring the skeleton's local y axis, and every
        // basis entry is multiplied by scale.
        skeleton.c = -matrix.m01 * scale;
        skeleton.d = -matrix.m11 * scale;
        skeleton.worldX = matrix.m02;
        skeleton.worldY = matrix.m12;

        float offsetX = 0;
        float offsetY = 0;
        // With pivotAsAnchor, the pivot point is pushed through the unscaled matrix and added to
        // the world position: width 100 and pivotX 0.5 give offsetX 50, which shifts worldX by 50
        // × m00.
        if (transform.pivotAsAnchor) {
            offsetX = transform.width * transform.pivotX;
            offsetY = transform.height * transform.pivotY;
            skeleton.worldX += matrix.m00 * offsetX + matrix.m01 * offsetY;
            skeleton.worldY += matrix.m10 * offsetX + matrix.m11 * offsetY;
        }
    }

    @Override
    public void validateTransform() {
        // The parent validates first, so this transform is updated from a current parent transform
        // before the skeleton sync.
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
            // With delta 0.016 and timeScale 2, the animation advances by 0.032.
            animationState.update(delta*timeScale);
        }
    }

    @Override
    protected void onGrayChanged() {
        // While grayed, the grayed_mvp material is used; otherwise item is cleared to null.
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
                skeleton.setToSetupPose();
            }
        }

        if(appliedVersion!=transform.version)
            syncSkeleton();

        if(skeleton!=null) {
            skeleton.updateWorldTransform();
        }
    }

    Runnable disposeCallback;

    @Override
    protected void onDispose() {
        super.onDispose();

        // The dispose callback reference is dropped after the base class finishes disposal.
        disposeCallback = null;
    }
}
