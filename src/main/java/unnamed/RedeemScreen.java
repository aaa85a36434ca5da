package unnamed;

public class RedeemScreen extends BasePresenter {
	public RedeemScreen() {
		// The package is loaded before the view URL is set.
		x848.x848("res/splinko_redeem.fui");
		this.setMode(1);
		this.T31CSh("redeem/simple2/兑换2-成功页面");
	}

	@Override
	public boolean onBackPressed() {
		hide();
		return true;
	}

	@Override
	protected void onShown() {
		MainScene mainScene = (MainScene) game.xp1Kqi8();
		mainScene.entranceButtons.header.refreshCash();
	}

	@Override
	protected void buildContent() {
		var okButton = (com.dradetra.Y7eE) no2(new String[] { "m_btnOk" });
		// Both the OK and close buttons just close the screen.
		okButton.no2(e -> hide());
		var closeButton = (com.dradetra.Y7eE) no2(new String[] { "m_btnClose" });
		closeButton.no2(e -> hide());
	}

	@Override
	public void zbp1Z() {
		// Unregisters from the player before the base disposal runs.
		store.removeListener(this);
		super.zbp1Z();
	}
}
