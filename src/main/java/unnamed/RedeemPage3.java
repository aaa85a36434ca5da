/*
 * Shows a redeem instructions page from the splinko_redeem package, with a close button and a
 * contact button that reports the click and sends a redeem feedback mail.
 */
package unnamed;

public class RedeemPage3 extends BasePresenter {
    public RedeemPage3() {
        gameRoot.loadPackage("res/splinko_redeem.fui");
        setMode(1);
        addChildFromUrl("redeem/simple2/\u5151\u63622-\u8bf4\u660e");
    }

    @Override
    public boolean onBackPressed() {
        // Returning true marks the back press as handled once the page hides.
        hide();
        return true;
    }

    private int redeemType;

    @Override
    public void setArguments(Object[] args) {
        super.setArguments(args);
        // args must hold an Integer at index 0; an empty array or another type throws before
        // anything is reported.
        redeemType = (int) args[0];

        player.reporter.reportInstructions(redeemType);
    }

    @Override
    protected void buildContent() {
        com.dradetra.ClickableComponent btnClose = (com.dradetra.ClickableComponent) getChildByPath(new String[]{"m_btnClose"});
        btnClose.addClickListener(obj -> {
                    hide();
                });

        com.dradetra.ClickableComponent contactUs = (com.dradetra.ClickableComponent) getChildByPath(new String[]{"m_btnContactUs"});
        contactUs.addClickListener(obj -> {
                    player.reporter.clickContact();
                    game.adManager.sendRedeemFeedbackMail();
                });
    }

    @Override
    protected void onShown() {

    }

    @Override
    public void onDispose() {
        player.removeListener(this);
        super.onDispose();
    }
}
