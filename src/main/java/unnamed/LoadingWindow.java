/*
 * Reads a Float timeout from the first argument, then on show schedules hide after that many
 * seconds through addTween.
 */
package unnamed;

import com.dradetra.tween.Tweens;

/**
 * The game's waiting window, opened while the share service answers. It closes itself once its
 * time (the argument, in seconds) has run out, unless the answer closes it first.
 */
public class LoadingWindow extends BasePresenter {
    private float timeout;

    public LoadingWindow() {
        setMode(1);
        addChildFromUrl("common/等待菊花");
    }

    @Override
    public void setArguments(Object[] args) {
        super.setArguments(args);
        // The argument must be a Float; an Integer or an absent argument throws here.
        timeout = (Float) args[0];
    }

    @Override
    protected void onShown() {
        addTween(Tweens.call(timeout, this::hide));
    }

    @Override
    protected void buildContent() {
    }
}
