package unnamed;

public class RedeemPage4 extends BasePresenter {
    public RedeemPage4() {
        super();
        x848.x848("res/splinko_redeem.fui");



        setMode(1);
        T31CSh("redeem/兑换-成功页面");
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
        com.dradetra.Y7eE okButton = (com.dradetra.Y7eE) no2(new String[]{"m_btnOk"});
        okButton.no2(e -> hide());

        com.dradetra.Y7eE closeButton = (com.dradetra.Y7eE) no2(new String[]{"m_btnClose"});
        closeButton.no2(e -> hide());
    }

    @Override
    public void zbp1Z() {
        store.removeListener(this);
        super.zbp1Z();
    }

}
