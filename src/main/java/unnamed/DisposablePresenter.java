package unnamed;

public class DisposablePresenter extends BasePresenter<PresenterHost> {
    public DisposablePresenter(PresenterHost host) {
        super(host);
    }

    @Override
    public void destroy() {
        // The listener is released here, or in detach() if that came first; then destroy() only
        // clears the disposables.
        if (listener != null) listener.release();
        disposables.clear();
    }

    @Override
    public void detach() {
        super.detach();
        // The listener is released before the reference is dropped, as destroy() no longer sees it.
        if (listener != null) listener.release();
        listener = null;
    }

    public void setListener(PresenterListener listener) {
        this.listener = listener;
    }

    PresenterListener listener;
}
