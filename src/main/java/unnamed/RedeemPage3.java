package unnamed;

public class RedeemPage3 extends BaseDialog {
    public RedeemPage3() {
        x848.x848("res/splinko_redeem.fui");
        setLayer(1);
        setContentResource("redeem/simple2/\u5151\u63622-\u8bf4\u660e");
    }

    @Override
    public boolean isShowing() {
        close();
        return true;
    }

    private int redeemType;

    @Override
    public void setArguments(Object[] args) {
        super.setArguments(args);
        redeemType = (int) args[0];

        ApiEventBridge.instance.events.logRedeemShown(redeemType);
    }

    @Override
    protected void buildContent() {
        com.dradetra.Y7eE btnClose = (com.dradetra.Y7eE) no2(new String[]{"m_btnClose"});
        btnClose.no2((com.dradetra.Y7eE.no2)
                obj -> {
                    close();
                });

        com.dradetra.Y7eE contactUs = (com.dradetra.Y7eE) no2(new String[]{"m_btnContactUs"});
        contactUs.no2((com.dradetra.Y7eE.no2)
                obj -> {
                    ApiEventBridge.instance.events.logContactClick();
                    ApiEventBridge.instance.support.open();
                });
    }

    @Override
    protected void onShown() {

    }

    @Override
    public void zbp1Z() {
        ApiEventBridge.unregister(this);
        super.zbp1Z();
    }
}
