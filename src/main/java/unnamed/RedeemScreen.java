/*
 * Redeem result popup. It loads its UI package, switches to mode 1, and adds its page. The OK
 * button, the close button and the back key all hide it. Each time it is shown, the cash display
 * in the main scene's header is refreshed.
 */
package unnamed;

public class RedeemScreen extends BasePresenter {
	public RedeemScreen() {
		gameRoot.loadPackage("res/splinko_redeem.fui");
		this.setMode(1);
		this.addChildFromUrl("redeem/simple2/兑换2-成功页面");
	}

	@Override
	public boolean onBackPressed() {
		hide();
		// Returning true marks the back press as consumed.
		return true;
	}

	@Override
	protected void onShown() {
		// The cast assumes the current scene is a MainScene; any other scene throws
		// ClassCastException.
		MainScene mainScene = (MainScene) game.getCurrentScene();
		mainScene.entranceButtons.header.refreshCash();
	}

	@Override
	protected void buildContent() {
		var okButton = (com.dradetra.ClickableComponent) getChildByPath(new String[] { "m_btnOk" });
		okButton.addClickListener(e -> hide());
		var closeButton = (com.dradetra.ClickableComponent) getChildByPath(new String[] { "m_btnClose" });
		closeButton.addClickListener(e -> hide());
	}

	@Override
	public void onDispose() {
		// Unregisters from the player before the base disposal runs.
		player.removeListener(this);
		super.onDispose();
	}
}
