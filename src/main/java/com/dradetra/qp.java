package com.dradetra;

import com.badlogic.gdx.utils.Array;
import com.dradetra.tween.EaseType;
import com.dradetra.tween.TweenFactory;

public abstract class qp extends H457A467 implements AnimationConfig {

    protected FillImage background;
    protected boolean hasDismissTarget;
    protected boolean showing = false;
    private H457A467 dismissTarget;
    private Array<no2> hideListeners;

    public qp() {
        // The window stays hidden until show() makes it visible.
        setInternalVisible(false);
    }

    public boolean isShowing() {
        return false;
    }

    /**
     * Stops the animation of every descendant, depth first. The window itself is handled by the
     * caller.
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
        if (parent != null) {
            setPivot(0.5f, 0.5f);
            qDk40E.setAnchoredPosition(this, context.getWidth() * 0.5f,
                    context.getHeight() * 0.5f);
        }
    }

    protected void playShowAnimation() {
        centerPivot();
        setUniformScale(0.7f);
        setAlpha(0.0f);
        addTween(TweenFactory.alphaTo(0.4f, 1));
        addTween(TweenFactory.scaleTo(0.4f, 1, EaseType.BounceOut));
        // Content is built only after the 0.4 s pop-in, and before onShowEnded runs.
        addTween(TweenFactory.callAfter(0.4f, () -> {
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
                listener.onHide(this);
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
            background = new FillImage("main/img/bg_black");
            background.setSize(context.getWidth(), context.getHeight());
            background.setAlpha(0.0f);
            background.setUseGroupColor(true);

            // Index 0 keeps the dim layer behind the window content. It fades from 0 to
            // getBackgroundAlpha() over 0.3 s.
            addChildAt(background, 0);
            background.addTween(TweenFactory.alphaTo(0.3f, getBackgroundAlpha()));
        }
    }

    public void setDismissTarget(H457A467 obj) {
        hasDismissTarget = true;
        dismissTarget = obj;
    }

    public void show() {
        if (showing) return;

        setInternalVisible(true);
        showing = true;

        playShowAnimation();
        playAnimationOnce(this);
        addBackground();

        onShown();
    }

    protected abstract void onShown();

    protected void fadeOutBackground() {
        if (background != null) {
            background.addTween(TweenFactory.alphaTo(0.2f, 0f));
            background.addTween(TweenFactory.removeAfter(0.2f));
            // The field is dropped at once while the old layer fades and removes itself. A later
            // show() then creates a new layer, and onDispose does not dispose this one.
            background = null;
        }
    }

    @Override
    public boolean onTouch(Animation event) {
        // A touch outside the dismiss target hides the window. Every touch is consumed either way.
        if (hasDismissTarget && dismissTarget != null && !dismissTarget.hitTest(event.x, event.y)) {
            hideOnOutsideTouch();
        }
        return true;
    }

    @Override
    public void onTouchBegin(Animation event) {

    }

    @Override
    public void onTouchMove(Animation event) {

    }

    @Override
    public void onTouchEnd(Animation event) {

    }

    protected void playHideAnimation() {
        addTween(TweenFactory.scaleTo(0.2f, 1.2f, EaseType.CircIn));
        addTween(TweenFactory.alphaTo(0.2f, 0));
        addTween(TweenFactory.removeAfter(0.2f));
    }

    protected float getBackgroundAlpha() {
        return 0.8f;
    }

    @Override
    public void onDispose() {
        super.onDispose();
        if (background != null) {
            background.dispose();
            background = null;
        }
    }

    /**
     * These listeners fire from hide(), not from dispose.
     */
    public void addDisposeListener(no2 disposeListener) {
        if (hideListeners == null) {
            hideListeners = new Array<>(true, 4, no2.class);
        }
        hideListeners.add(disposeListener);
    }

    public interface no2 {
        void onHide(qp window);
    }

    public void setArguments(Object[] args) {

    }
}
