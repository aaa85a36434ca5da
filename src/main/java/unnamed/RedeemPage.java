package unnamed;

import com.dradetra.Y7eE;

public class RedeemPage extends Y7eE {
    PaymentMethod session;

    public RedeemPage(PaymentMethod session) {
        this.session = session;
        T31CSh("redeem/simple2/Com_RedeemApp");
    }

    @Override
    public void B437x6() {
        super.B437x6();
        EdVpO5e();
    }

    @Override
    protected void Kq79hnU6() {
        super.Kq79hnU6();
        no2(new String[]{"icon"}).o34963p.no2("payapp", session.name);

        updateCheckBox(false);
    }


    void updateCheckBox(boolean selected) {
        o34963p.no2("check", selected ? "on" : "off");
    }
}
