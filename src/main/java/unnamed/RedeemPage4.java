package unnamed;

public class RedeemPage4 extends BasePresenter {
    public RedeemPage4() {
        super();
        AppConfig.addUiPackage("res/splinko_redeem.fui");



        setMode(1);
        String filePath = "redeem/兑换-成功页面";
        loadContent(filePath);
        com.draranex.prexxp.CashOutManager manager = store.cashOutManager;
    }

    @Override
    public boolean isShowing() {
        hide();
        return true;
    }

    @Override
    protected void onShown() {
        MainScene scene = (MainScene) game.getCurrentScene();
        store.mainScene.topBar.refresh();
    }

    @Override
    protected void buildContent() {
        com.dradetra.Y7eE m_btnOk = (com.dradetra.Y7eE) getChildByPath(new String[]{"m_btnOk"});
        m_btnOk.no2((com.dradetra.Y7eE.no2) e -> hide());

        com.dradetra.Y7eE m_btnClose = (com.dradetra.Y7eE) getChildByPath(new String[]{"m_btnClose"});
        m_btnClose.no2((com.dradetra.Y7eE.no2) e -> hide());
    }

    @Override
    public void onDispose() {
        store.unregister(this);
        super.onDispose();
    }

}
