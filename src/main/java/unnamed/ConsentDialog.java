package unnamed;

public class ConsentDialog extends BasePresenter {
    private ConsentDialog.ConsentListener listener;

    public interface ConsentListener {
        void onConfirm();

        void onCancel();
    }

    public ConsentDialog() {
        x848.x848("res/splinko_common.fui");
        x848.x848("res/splinko_loading.fui");
        setMode(1);
        T31CSh("loading/确认页面");
    }

    @Override
    protected void onShown() {
        if (com.dradetra.qDk40E.B437x6() || com.dradetra.qDk40E.ml()) {
            o34963p.no2("platform", "ios");
        }
    }

    public void setListener(ConsentDialog.ConsentListener l) {
        listener = l;
    }

    @Override
    protected void buildContent() {
        ((com.dradetra.Y7eE) no2(new String[]{"m_btnClose"})).no2(e -> {
            hide();
            if (listener != null) {
                listener.onCancel();
            }
        });

        ((com.dradetra.Y7eE) no2(new String[]{"m_btnYes"})).no2(e -> {
            hide();
            if (listener != null) {
                listener.onConfirm();
            }
        });

        ((com.dradetra.Y7eE) no2(new String[]{"m_btnNo"})).no2(e -> {
            hide();
            if (listener != null) {
                listener.onCancel();
            }
        });

        ((com.dradetra.Y7eE) no2(new String[]{"policyBtn"})).no2(e -> {
            game.adManager.clearAdCache();
        });

        ((com.dradetra.Y7eE) no2(new String[]{"termsBtn"})).no2(e -> {
            game.adManager.initAds();
        });
    }

    @Override
    public void setArguments(Object[] args) {
        super.setArguments(args);
    }
}
