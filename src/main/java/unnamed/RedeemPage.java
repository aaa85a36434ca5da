/*
 * Shows one payment method as a clickable row loaded from a component URL. On entering the stage
 * it picks that method's icon page and resets its check state to off.
 */
package unnamed;

import com.dradetra.ClickableComponent;

public class RedeemPage extends ClickableComponent {
    PaymentMethod payMethod;

    public RedeemPage(PaymentMethod payMethod) {
        this.payMethod = payMethod;
        addChildFromUrl("redeem/simple2/Com_RedeemApp");
    }

    @Override
    public void dispose() {
        super.dispose();
        // Click listeners are removed after the base class has disposed.
        clearClickListeners();
    }

    @Override
    protected void onEnterStage() {
        super.onEnterStage();
        // The icon's "payapp" page is chosen by the payment method's name, so that page must exist
        // for each method.
        getChildByPath(new String[]{"icon"}).controllers.setPage("payapp", payMethod.name);

        updateCheckBox(false);
    }


    /**
     * Switches the "check" controller between its "on" and "off" pages.
     */
    void updateCheckBox(boolean selected) {
        controllers.setPage("check", selected ? "on" : "off");
    }
}
