package unnamed;

public class RedeemScreen extends BasePresenter {
	public RedeemScreen() {
		// The package is loaded before the view URL is set.
		AppConfig.loadPackage("res/splinko_redeem.fui");
		this.setMode(1);
		this.setViewUrl("redeem/simple2/兑换2-成功页面");
		com.draranex.prexxp.CashOutManager shopStore = AppStateStore.cashOutManager;
	}

	@Override
	public boolean isShowing() {
		close();
		return true;
	}

	@Override
	protected void onShown() {
		MainScene mainScene = (MainScene) game.getCurrentScene();
		AppStateStore.mainUi.statusBar.refresh();
	}

	@Override
	protected void buildContent() {
		var m_btnOk = (com.dradetra.Y7eE) getChild(new String[] { "m_btnOk" });
		// Both the OK and close buttons just close the screen.
		m_btnOk.no2(e -> close());
		var m_btnClose = (com.dradetra.Y7eE) getChild(new String[] { "m_btnClose" });
		m_btnClose.no2(e -> close());
	}

	@Override
	public void onDispose() {
		// Unregisters from AppStateStore before the base disposal runs.
		AppStateStore.unregisterPresenter(this);
		super.onDispose();
	}
}
