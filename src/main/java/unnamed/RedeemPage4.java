package unnamed;

public class RedeemPage4 extends BasePresenter {
    public RedeemPage4() {
        super();
        x848.x848("res/splinko_redeem.fui");



        setMode(1);
        String filePath = "redeem/兑换-成功页面";
        T31CSh(filePath);
        com.draranex.prexxp.CashOutManager manager = store.network;
    }

    @Override
    public boolean onBackPressed() {
        hide();
        return true;
    }

    @Override
    protected void onShown() {
        MainScene scene = (MainScene) game.xp1Kqi8();
        scene.entranceButtons.header.refreshCash();
    }

    @Override
    protected void buildContent() {
        com.dradetra.Y7eE m_btnOk = (com.dradetra.Y7eE) no2(new String[]{"m_btnOk"});
        m_btnOk.no2(e -> hide());

        com.dradetra.Y7eE m_btnClose = (com.dradetra.Y7eE) no2(new String[]{"m_btnClose"});
        m_btnClose.no2(e -> hide());
    }

    @Override
    public void zbp1Z() {
        store.removeListener(this);
        super.zbp1Z();
    }

}
