package unnamed;

import com.dradetra.tween.S0;

/**
 * The game's waiting window, opened while the share service answers. It closes itself once its
 * time (the argument, in seconds) has run out, unless the answer closes it first.
 */
public class LoadingWindow extends BasePresenter {
    private float timeout;

    public LoadingWindow() {
        setMode(1);
        T31CSh("common/等待菊花");
    }

    @Override
    public void setArguments(Object[] args) {
        super.setArguments(args);
        timeout = (Float) args[0];
    }

    @Override
    protected void onShown() {
        T31CSh(S0.no2(timeout, this::hide));
    }

    @Override
    protected void buildContent() {
    }
}
