package unnamed;

import com.spinxx.spine.AnimationState;

public class SpineActor extends com.dradetra.H457A467 {

    protected AnimationState animationState;
    protected com.spinxx.spine.f26A5 skeleton;
    private float timeScale = 1;
    private float scale = 1;

    private boolean paused = false;

    /**
     * 变换版本变化时，把显示对象的变换矩阵同步到骨骼
     */
    private void syncSkeleton() {

        int syncedVersion = MK8HjDb_2;
        com.dradetra.IN transform = this.xu5s57Ba;
        int version = transform.ml;
        if(syncedVersion==version)
            return;

        MK8HjDb_2 = version;
        if(skeleton ==null)
            return;

        com.dradetra.GYx3p90 matrix = transform.no2;
        skeleton.n1B = matrix.no2 * scale;
        skeleton.f26A5 = matrix.T31CSh * scale;
        skeleton.v1 = -matrix.ml * scale;
        skeleton.x848 = -matrix.B437x6 * scale;
        skeleton.ml = matrix.n1B;
        skeleton.B437x6 = matrix.f26A5;

        float offsetX = 0;
        float offsetY = 0;
        if (transform.BLG9) {
            offsetX = transform.lM3we57 * transform.s84;
            offsetY = transform.S91 * transform.xu5s57Ba;
            skeleton.ml += matrix.no2 * offsetX + matrix.ml * offsetY;
            skeleton.B437x6 += matrix.T31CSh * offsetX + matrix.B437x6 * offsetY;
        }
    }

    @Override
    public void b2Ql() {
        if(this.rUQ9g2I!=null) {
            this.rUQ9g2I.b2Ql();
            this.xu5s57Ba.no2(this.rUQ9g2I.xu5s57Ba);
        }
        syncSkeleton();
    }

    @Override
    public void no2(com.dradetra.W35 w) {
        if(skeleton==null)
            return;

        w.n1B.no2(this);
    }

    @Override
    public void x848(float delta) {
        if(paused)
            return;

        if(animationState != null && skeleton!=null) {
            animationState.no2(delta*timeScale);
        }
    }

    @Override
    protected void T31CSh() {
        if(b0z57)
            item = x848.Ga1Ycc.no2("grayed_mvp");
        else
            item = null;
    }

    @Override
    protected void z36Ny2Y5() {
        if(w7) {
            w7 = false;
            if(skeleton!=null) {
                skeleton.T31CSh();
            }
        }

        if(MK8HjDb_2!=xu5s57Ba.ml)
            syncSkeleton();

        if(skeleton!=null) {
            skeleton.ml();
        }
    }

    Runnable disposeCallback;

    @Override
    protected void zbp1Z() {
        super.zbp1Z();

        disposeCallback = null;
    }
}
