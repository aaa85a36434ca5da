/*
 * Redeem success popup. The constructor loads the redeem UI package and adds the success view,
 * buildContent wires the OK and close buttons to hide it, and showing it refreshes the cash in the
 * main scene header. A back press hides the popup and reports the event as handled.
 */
package unnamed;

public class RedeemPage4 extends BasePresenter {
    public RedeemPage4() {
        super();
        gameRoot.loadPackage("res/splinko_redeem.fui");



        setMode(1);
        addChildFromUrl("redeem/兑换-成功页面");
    }

    @Override
    public boolean onBackPressed() {
        hide();
        return true;
    }

    @Override
    protected void onShown() {
        // The cast assumes the current scene is a MainScene whenever this popup is shown.
        MainScene scene = (MainScene) game.getCurrentScene();
        scene.entranceButtons.header.refreshCash();
    }

    @Override
    protected void buildContent() {
        com.dradetra.ClickableComponent okButton = (com.dradetra.ClickableComponent) getChildByPath(new String[]{"m_btnOk"});
        okButton.addClickListener(e -> hide());

        com.dradetra.ClickableComponent closeButton = (com.dradetra.ClickableComponent) getChildByPath(new String[]{"m_btnClose"});
        closeButton.addClickListener(e -> hide());
    }

    @Override
    public void onDispose() {
        // Removes this page from the player's listeners before the base class disposes it.
        player.removeListener(this);
        super.onDispose();
    }

}
