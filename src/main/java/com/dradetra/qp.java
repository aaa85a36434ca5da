package com.dradetra;

import com.badlogic.gdx.utils.Array;
import com.dradetra.tween.EaseType;
import com.dradetra.tween.S0;

public abstract class qp extends H457A467 implements c0jZ6M8B {

    protected H457A467 background;
    protected boolean hasDismissTarget;
    protected boolean showing = false;
    private H457A467 dismissTarget;
    private Array<no2> hideListeners;

    public qp() {
        // The window stays hidden until show() makes it visible.
        B437x6(false);
    }

    public boolean isShowing() {
        return false;
    }

    /** The back key while this window is on top; true if the window used it. */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Turns off the touch registration of every descendant, depth first. The window itself is
     * handled by the caller.
     */
    private void setTouchableRecursive(H457A467 child) {
        for (H457A467 obj : child.children) {
            if (obj.animation != null) {
                obj.setAnimationPlaying(false);
            }
            setTouchableRecursive(obj);
        }
    }

    protected abstract void buildContent();

    protected void centerPivot() {
        // The window is only centered once it is attached to a parent.
        if (rUQ9g2I != null) {
            setPivot(0.5f, 0.5f);
            qDk40E.setAnchoredPosition(this, x848.E5H0020Y() * 0.5f,
                    x848.HM() * 0.5f);
        }
    }

    protected void playShowAnimation() {
        centerPivot();
        setUniformScale(0.7f);
        setAlpha(0.0f);
        T31CSh(S0.no2(0.4f, 1));
        T31CSh(S0.B437x6(0.4f, 1, EaseType.BounceOut));
        // Content is built only after the 0.4 s pop-in, and before onShowEnded runs.
        T31CSh(S0.no2(0.4f, () -> {
            buildContent();
            onShowEnded();
        }));
    }

    protected void onShowEnded() {

    }

    public void hide() {
        if (!showing) return;
        // Cleared first, so a listener that calls hide() again returns at once.
        showing = false;
        playHideAnimation();
        setAnimationPlaying(false);
        setTouchableRecursive(this);
        fadeOutBackground();

        if (hideListeners != null) {
            for (no2 listener : hideListeners) {
                listener.no2(this);
            }
        }
        onHidden();
    }

    protected void onHidden() {

    }

    void hideOnOutsideTouch() {
        hide();
    }

    protected void addBackground() {
        if (background == null) {
            background = x848.BW.ml("main/img/bg_black");
            background.x848(x848.E5H0020Y(), x848.HM());
            background.setAlpha(0.0f);

            // Index 0 keeps the dim layer behind the window content. It fades from 0 to
            // getBackgroundAlpha() over 0.3 s.
            addChildAt(background, 0);
            background.T31CSh(S0.no2(0.3f, getBackgroundAlpha()));
        }
    }

    public void setDismissTarget(H457A467 obj) {
        hasDismissTarget = true;
        dismissTarget = obj;
    }

    public void show() {
        if (showing) return;

        B437x6(true);
        showing = true;

        playShowAnimation();
        playAnimationOnce(this);
        addBackground();

        onShown();
    }

    protected abstract void onShown();

    protected void fadeOutBackground() {
        if (background != null) {
            background.T31CSh(S0.no2(0.2f, 0f));
            background.T31CSh(S0.T31CSh(0.2f));
            // The field is dropped at once while the old layer fades and removes itself. A later
            // show() then creates a new layer, and onDispose does not dispose this one.
            background = null;
        }
    }

    @Override
    public boolean no2(jzP event) {
        // A touch outside the dismiss target hides the window. Every touch is consumed either way.
        if (hasDismissTarget && dismissTarget != null && !dismissTarget.B437x6(event.n1B, event.f26A5)) {
            hideOnOutsideTouch();
        }
        return true;
    }

    @Override
    public void T31CSh(jzP event) {

    }

    @Override
    public void ml(jzP event) {

    }

    @Override
    public void B437x6(jzP event) {

    }

    protected void playHideAnimation() {
        T31CSh(S0.B437x6(0.2f, 1.2f, EaseType.CircIn));
        T31CSh(S0.no2(0.2f, 0));
        T31CSh(S0.T31CSh(0.2f));
    }

    protected float getBackgroundAlpha() {
        return 0.8f;
    }

    @Override
    public void zbp1Z() {
        super.zbp1Z();
        if (background != null) {
            background.B437x6();
            background = null;
        }
    }

    /**
     * These listeners fire from hide(), not from dispose.
     */
    public void no2(no2 disposeListener) {
        if (hideListeners == null) {
            hideListeners = new Array<>(true, 4, no2.class);
        }
        hideListeners.add(disposeListener);
    }

    public interface no2 {
        void no2(qp window);
    }

    public void setArguments(Object[] args) {

    }
}
