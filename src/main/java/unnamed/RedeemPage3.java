package unnamed;

public class RedeemPage3 extends BasePresenter {
    public RedeemPage3() {
        x848.x848("res/splinko_redeem.fui");
        setMode(1);
        T31CSh("redeem/simple2/\u5151\u63622-\u8bf4\u660e");
    }

    @Override
    public boolean onBackPressed() {
        hide();
        return true;
    }

    private int redeemType;

    @Override
    public void setArguments(Object[] args) {
        super.setArguments(args);
        redeemType = (int) args[0];

        store.reporter.reportInstructions(redeemType);
    }

    @Override
    protected void buildContent() {
        com.dradetra.Y7eE btnClose = (com.dradetra.Y7eE) no2(new String[]{"m_btnClose"});
        btnClose.no2(obj -> {
                    hide();
                });

        com.dradetra.Y7eE contactUs = (com.dradetra.Y7eE) no2(new String[]{"m_btnContactUs"});
        contactUs.no2(obj -> {
                    store.reporter.clickContact();
                    game.adManager.showBanner();
                });
    }

    @Override
    protected void onShown() {

    }

    @Override
    public void zbp1Z() {
        store.removeListener(this);
        super.zbp1Z();
    }
}
