package unnamed;

import com.dradetra.ClickableComponent;

public class RedeemPage extends ClickableComponent {
    PaymentMethod session;

    public RedeemPage(PaymentMethod session) {
        this.session = session;
        addChildFromUrl("redeem/simple2/Com_RedeemApp");
    }

    @Override
    public void dispose() {
        super.dispose();
        clearClickListeners();
    }

    @Override
    protected void onEnterStage() {
        super.onEnterStage();
        getChildByPath(new String[]{"icon"}).controllers.setPage("payapp", session.name);

        updateCheckBox(false);
    }


    void updateCheckBox(boolean selected) {
        controllers.setPage("check", selected ? "on" : "off");
    }
}
