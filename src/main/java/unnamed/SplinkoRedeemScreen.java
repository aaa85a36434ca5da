package unnamed;

import com.badlogic.gdx.utils.Array;
import com.draranex.core.PlayerEventType;
import com.draranex.prexxp.CashOutManager;
import com.dradetra.H457A467;
import com.dradetra.Y7eE;
import com.dradetra.md4;
import com.dradetra.qDk40E;

public class SplinkoRedeemScreen extends BasePresenter {

    private md4 redeemList;
    private md4 payAppList;
    private CashOutManager cashOut;

    private Array<RedeemPage> entries;
    private Array<CashOutManager.CashOutItem> redeemItems;

    public SplinkoRedeemScreen() {
        x848.x848("res/splinko_redeem.fui");
        T31CSh("redeem/simple2/兑换2-主页面");
        this.x848(x848.E5H0020Y(), x848.HM());

        cashOut = store.network;
    }

    @Override
    protected void buildContent() {

        MainScene mainScene = (MainScene) x848.xp1Kqi8();

        Y7eE btnClose = (Y7eE) no2("m_btnClose");
        btnClose.no2(
                e -> hide()
        );

        Y7eE infoButton = (Y7eE) no2("m_btnRedeemInfo");
        infoButton.no2(
                e -> {
                    qDk40E.no2("m_btnSpinInfo");
                    store.reporter.clickIndex(14);
                    mainScene.no2(RedeemPage3.class, 2);
                }
        );

        Y7eE btnRecord = (Y7eE) no2("m_btnRecord");
        btnRecord.no2(
                e -> mainScene.no2(RedeemPage2.class)
        );


    }

    private void buildEntries() {

        Y7eE.no2 listClick = sender -> {

            RedeemPage checkBox = (RedeemPage) sender;

            for (RedeemPage entry : entries) {

                boolean isChecked = entry == checkBox;

                entry.updateCheckBox(isChecked);

                if (entry == checkBox) {
                    cashOut.setPayApp(entry.session.name);

                    store.reporter.clickRedeemMethod(checkBox.session.name);

                    refreshRedeemList();
                }

            }
        };

        payAppList.q26H();
        entries = new Array<>();

        PaymentMethod[] payMethods = CurrencyInfo.getEntries();

        for (int index = 0; index < payMethods.length; index++) {

            RedeemPage entry = new RedeemPage(payMethods[index]);

            entry.no2(listClick);

            entries.add(entry);

            payAppList.f26A5(entry);
        }

        if (entries.size > 0) {
            entries.get(0).updateCheckBox(true);

            cashOut.setPayApp(entries.get(0).session.name);
        }
    }

    private void subscribeCashOut() {
        store.addCallback(this, PlayerEventType.OnCashOutOk, e -> {
            if (e != null && e.length > 0) {
                refreshRedeemList();
            }
        });
    }

    private void refreshRedeemList() {
        redeemList.q26H();

        redeemItems = cashOut.getItems();

        for (CashOutManager.CashOutItem item : redeemItems) {
            RedeemItemView itemView = new RedeemItemView(item);
            redeemList.f26A5(itemView);
        }
    }

    @Override
    public boolean onBackPressed() {

        hide();

        return true;
    }

    @Override
    protected void onShown() {
        redeemList = (md4) this.no2("m_redeemList");

        payAppList = (md4) no2("payapp_list");

        float safeAreaTop = game.adManager.getAdScale();

        H457A467 listbg = no2("listbg");
        listbg.setHeight(listbg.HM() - safeAreaTop);
        listbg.setY(listbg.Xw062Nd8() + safeAreaTop);

        redeemList.setHeight(HM() - redeemList.Xw062Nd8() - safeAreaTop);

        subscribeCashOut();

        buildEntries();

        refreshRedeemList();

        store.reporter.clickRedeem();

        if (qDk40E.B437x6()) {
            o34963p.no2("gp_ios", "ios");
        } else {
            o34963p.no2("gp_ios", "gp");
        }
    }

    @Override
    public void zbp1Z() {
        store.removeListener(this);
        super.zbp1Z();
    }

}
