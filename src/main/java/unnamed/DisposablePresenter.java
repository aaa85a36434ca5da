package unnamed;

public class DisposablePresenter extends BasePresenter<PresenterHost> {
    public DisposablePresenter(PresenterHost host) {
        super(host);
    }

    @Override
    public void destroy() {
        // The listener is released only here. Once detach() has cleared it, destroy() only clears
        // the disposables.
        if (listener != null) listener.release();
        disposables.clear();
    }

    @Override
    public void detach() {
        super.detach();
        // Dropping the reference without release() means a detached presenter no longer releases
        // that listener on destroy.
        listener = null;
    }

    public void setListener(PresenterListener listener) {
        this.listener = listener;
    }

    PresenterListener listener;
}
