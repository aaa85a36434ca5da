/*
 * Provides a base for modal windows that animate in over a darkened full-screen backdrop and
 * animate out again. show() makes the window visible, starts a scale-and-fade tween that builds
 * the content when it ends, registers the window for touch and adds the backdrop. hide() reverses
 * this: it queues a grow-and-fade tween that removes the window, switches off touch on the window
 * and its descendants, fades the backdrop, then notifies hide listeners and onHidden(). The
 * showing flag makes a repeated show() or hide() do nothing, and a touch outside an optional
 * dismiss target hides the window.
 */
package com.dradetra;

import com.badlogic.gdx.utils.Array;
import com.dradetra.tween.EaseType;
import com.dradetra.tween.Tweens;

public abstract class AnimatedWindow extends DisplayObject implements TouchHandler {

    protected DisplayObject background;
    protected boolean hasDismissTarget;
    protected boolean showing = false;
    private DisplayObject dismissTarget;
    private Array<HideListener> hideListeners;

    public AnimatedWindow() {
        // The window starts invisible, and show() makes it visible.
        setInternalVisible(false);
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
    private void setTouchableRecursive(DisplayObject child) {
        // Only nodes holding a touchEvent are switched off, but the recursion still descends into
        // every child so that nested buttons are reached.
        for (DisplayObject obj : child.children) {
            if (obj.touchEvent != null) {
                obj.setTouchActive(false);
            }
            setTouchableRecursive(obj);
        }
    }

    protected abstract void buildContent();

    protected void centerPivot() {
        // Nothing is moved until the window is attached, because the position is taken from
        // gameRoot's size and the centre pivot.
        if (parent != null) {
            setPivot(0.5f, 0.5f);
            GuiUtils.setAnchoredPosition(this, gameRoot.getWidth() * 0.5f,
                    gameRoot.getHeight() * 0.5f);
        }
    }

    /**
     * The window starts at 70% scale and fully transparent, then fades and bounces to full size
     * over 0.4s. The call tween fires at the same moment, so content is built after the animation,
     * and again on every show().
     */
    protected void playShowAnimation() {
        centerPivot();
        setUniformScale(0.7f);
        setAlpha(0.0f);
        addTween(Tweens.fadeTo(0.4f, 1));
        addTween(Tweens.scaleTo(0.4f, 1, EaseType.BounceOut));
        addTween(Tweens.call(0.4f, () -> {
            buildContent();
            onShowEnded();
        }));
    }

    protected void onShowEnded() {

    }

    public void hide() {
        if (!showing) return;
        showing = false;
        playHideAnimation();
        // Touch is switched off before the listeners run, so a touch arriving during the 0.2s hide
        // tween reaches neither the window nor its children.
        setTouchActive(false);
        setTouchableRecursive(this);
        fadeOutBackground();

        if (hideListeners != null) {
            for (HideListener listener : hideListeners) {
                listener.onWindowHidden(this);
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
            // A new backdrop is created on every show(), because fadeOutBackground() clears the
            // field when hiding.
            background = gameRoot.resourceLoader.createObject("main/img/bg_black");
            background.setSize(gameRoot.getWidth(), gameRoot.getHeight());
            background.setAlpha(0.0f);

            // Index 0 draws the backdrop beneath all window content.
            addChildAt(background, 0);
            background.addTween(Tweens.fadeTo(0.3f, getBackgroundAlpha()));
        }
    }

    public void setDismissTarget(DisplayObject obj) {
        // The flag is set even for a null object, so acceptsTouch() also checks the reference.
        hasDismissTarget = true;
        dismissTarget = obj;
    }

    public void show() {
        if (showing) return;

        setInternalVisible(true);
        showing = true;

        playShowAnimation();
        registerTouchOnce(this);
        addBackground();

        onShown();
    }

    protected abstract void onShown();

    protected void fadeOutBackground() {
        if (background != null) {
            background.addTween(Tweens.fadeTo(0.2f, 0f));
            // The field is cleared at once while the fade and remove tweens still run, so a later
            // show() never reuses a backdrop that is fading out.
            background.addTween(Tweens.remove(0.2f));
            background = null;
        }
    }

    @Override
    public boolean acceptsTouch(TouchEvent event) {
        // A touch outside the dismiss target hides the window, and true is returned in every case,
        // whether the touch is inside or outside.
        if (hasDismissTarget && dismissTarget != null && !dismissTarget.hitTest(event.x, event.y)) {
            hideOnOutsideTouch();
        }
        return true;
    }

    @Override
    public void onTouchBegin(TouchEvent event) {

    }

    @Override
    public void onTouchMove(TouchEvent event) {

    }

    @Override
    public void onTouchEnd(TouchEvent event) {

    }

    protected void playHideAnimation() {
        // Over 0.2s the window grows to 1.2x with CircIn while fading to 0, and then the remove
        // tween detaches it.
        addTween(Tweens.scaleTo(0.2f, 1.2f, EaseType.CircIn));
        addTween(Tweens.fadeTo(0.2f, 0));
        addTween(Tweens.remove(0.2f));
    }

    /**
     * This sets the alpha the backdrop fades to in addBackground(), and subclasses override it to
     * darken more or less.
     */
    protected float getBackgroundAlpha() {
        return 0.8f;
    }

    @Override
    public void onDispose() {
        super.onDispose();
        // Only a backdrop that is still referenced is disposed, since one faded out by hide() was
        // already cleared.
        if (background != null) {
            background.dispose();
            background = null;
        }
    }

    public void addHideListener(HideListener disposeListener) {
        if (hideListeners == null) {
            // Listeners are held in an ordered array created lazily, and a listener added twice is
            // notified twice.
            hideListeners = new Array<>(true, 4, HideListener.class);
        }
        hideListeners.add(disposeListener);
    }

    public interface HideListener {
        void onWindowHidden(AnimatedWindow window);
    }

    public void setArguments(Object[] args) {

    }
}
