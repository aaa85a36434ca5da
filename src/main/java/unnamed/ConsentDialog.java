/*
 * Modal consent prompt built from UI packages. The constructor loads the packages and adds the
 * prompt component, buildContent wires its buttons, and onShown picks a platform page. Yes reports
 * onConfirm, while close and No report onCancel, all through the single listener from setListener.
 * The policy and terms buttons open pages through the game's ad manager.
 */
package unnamed;

public class ConsentDialog extends BasePresenter {
    private ConsentDialog.ConsentListener listener;

    public interface ConsentListener {
        void onConfirm();

        void onCancel();
    }

    public ConsentDialog() {
        // Both packages are loaded before addChildFromUrl, which refers to a component under
        // loading/.
        gameRoot.loadPackage("res/splinko_common.fui");
        gameRoot.loadPackage("res/splinko_loading.fui");
        setMode(1);
        addChildFromUrl("loading/确认页面");
    }

    @Override
    protected void onShown() {
        // Only iOS and desktop switch the platform controller to its ios page; other platforms
        // keep the page set by the package.
        if (com.dradetra.GuiUtils.isIOS() || com.dradetra.GuiUtils.isDesktop()) {
            controllers.setPage("platform", "ios");
        }
    }

    public void setListener(ConsentDialog.ConsentListener l) {
        listener = l;
    }

    /**
     * Each dismiss button hides the dialog before notifying the listener. Close and No both map to
     * onCancel, so the listener cannot tell them apart. With no listener set, hiding is the only
     * effect.
     */
    @Override
    protected void buildContent() {
        ((com.dradetra.ClickableComponent) getChildByPath(new String[]{"m_btnClose"})).addClickListener(e -> {
            hide();
            if (listener != null) {
                listener.onCancel();
            }
        });

        ((com.dradetra.ClickableComponent) getChildByPath(new String[]{"m_btnYes"})).addClickListener(e -> {
            hide();
            if (listener != null) {
                listener.onConfirm();
            }
        });

        ((com.dradetra.ClickableComponent) getChildByPath(new String[]{"m_btnNo"})).addClickListener(e -> {
            hide();
            if (listener != null) {
                listener.onCancel();
            }
        });

        ((com.dradetra.ClickableComponent) getChildByPath(new String[]{"policyBtn"})).addClickListener(e -> {
            // The policy and terms buttons leave the dialog open.
            game.adManager.openPrivacyPolicy();
        });

        ((com.dradetra.ClickableComponent) getChildByPath(new String[]{"termsBtn"})).addClickListener(e -> {
            game.adManager.openTermsOfService();
        });
    }

    /**
     * Only forwards to the parent; the arguments are not read here.
     */
    @Override
    public void setArguments(Object[] args) {
        super.setArguments(args);
    }
}
