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
    private CashOutManager playerData;

    private Array<RedeemPage> entries;
    private Array<CashOutManager.CashOutItem> redeemItems;

    public SplinkoRedeemScreen() {
        AppConfig.loadUiPackage("res/splinko_redeem.fui");
        setPageName("redeem/simple2/兑换2-主页面");
        this.setDesignSize(AppConfig.getDesignWidth(), AppConfig.getDesignHeight());

        playerData = ApiEventBridge.playerData;
    }

    @Override
    protected void buildContent() {

        MainScene mainScene = (MainScene) AppConfig.getCurrentScene();

        Y7eE btnClose = (Y7eE) getChildByPath("m_btnClose");
        btnClose.no2(
                (Y7eE.no2) e -> hide()
        );

        Y7eE btnSpinInfo = (Y7eE) getChildByPath("m_btnRedeemInfo");
        btnSpinInfo.no2(
                (Y7eE.no2) e -> {
                    qDk40E.no2("m_btnSpinInfo");
                    ApiEventBridge.services.cashOutService.logEvent(14);
                    mainScene.showPopup(RedeemPage3.class, 2);
                }
        );

        Y7eE btnRecord = (Y7eE) getChildByPath("m_btnRecord");
        btnRecord.no2(
                (Y7eE.no2) e -> mainScene.showPopup(RedeemPage2.class)
        );


    }

    private void buildEntries() {

        Y7eE.no2 listClick = sender -> {

            RedeemPage checkBox = (RedeemPage) sender;

            for (RedeemPage entry : entries) {

                boolean isChecked = entry == checkBox;

                entry.updateCheckBox(isChecked);

                if (entry == checkBox) {
                    playerData.setPayApp(entry.session.payApp);

                    ApiEventBridge.services.cashOutService.selectPayApp(checkBox.session.payApp);

                    refreshRedeemList();
                }

            }
        };

        payAppList.q26H();
        entries = new Array<>();

        PaymentMethod[] currencyItems = CurrencyInfo.getEntries();

        for (int index = 0; index < currencyItems.length; index++) {

            RedeemPage entryComp = new RedeemPage(currencyItems[index]);

            entryComp.no2(listClick);

            entries.add(entryComp);

            payAppList.f26A5(entryComp);
        }

        if (entries.size > 0) {
            entries.get(0).updateCheckBox(true);

            playerData.setPayApp(entries.get(0).session.payApp);
        }
    }

    private void subscribeCashOut() {
        ApiEventBridge.subscribe(this, PlayerEventType.OnCashOutOk, e -> {
            if (e != null && e.length > 0) {
                refreshRedeemList();
            }
        });
    }

    private void refreshRedeemList() {
        redeemList.q26H();

        redeemItems = ApiEventBridge.playerData.getItems();

        for (CashOutManager.CashOutItem item : redeemItems) {
            RedeemItemView itemView = new RedeemItemView(item);
            redeemList.f26A5(itemView);
        }
    }

    @Override
    public boolean isShowing() {

        hide();

        return true;
    }

    @Override
    protected void onShown() {
        redeemList = (md4) this.getChildByPath("m_redeemList");

        payAppList = (md4) getChildByPath("payapp_list");

        float safeAreaTop = ComponentProvider.screenInsets.getSafeAreaTop();

        H457A467 listbg = getChildByPath("listbg");
        listbg.T31CSh(listbg.HM() - safeAreaTop);
        listbg.v1(listbg.Xw062Nd8() + safeAreaTop);

        redeemList.T31CSh(HM() - redeemList.Xw062Nd8() - safeAreaTop);

        subscribeCashOut();

        buildEntries();

        refreshRedeemList();

        ApiEventBridge.services.cashOutService.refresh();

        if (qDk40E.B437x6()) {
            channel.setVariant("gp_ios", "ios");
        } else {
            channel.setVariant("gp_ios", "gp");
        }
    }

    @Override
    public void onDispose() {
        ApiEventBridge.unregister(this);
        super.onDispose();
    }

}
