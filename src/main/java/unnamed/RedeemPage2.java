package unnamed;

import com.badlogic.gdx.utils.Array;
import com.draranex.prexxp.CashOutManager;
import com.dradetra.H457A467;
import com.dradetra.Y7eE;
import com.dradetra.md4;

public class RedeemPage2 extends BasePresenter {
    private md4 recordList;
    private CashOutManager dataSource;

    public RedeemPage2() {
        AppConfig.addPackage("res/splinko_redeem.fui");
        T31CSh("redeem/simple2/兑换2-记录页面");
        setSize(AppConfig.getDesignWidth(), AppConfig.getDesignHeight());
        dataSource = ApiEventBridge.instance;
    }

    @Override
    public boolean isShowing() {
        hide();
        return true;
    }

    @Override
    protected void onShown() {
        MainScene main = (MainScene) game.getRootView();
        recordList = (md4) no2(new String[]{"m_recordList"});
        Array<CashOutManager.CashOutOrder> pending = dataSource.getPendingOrders();
        int count = pending.size;
        for (int i = 0; i < count; i++) {
            CashOutManager.CashOutOrder order = pending.get(i);
            RedeemRecordView item = new RedeemRecordView(order);
            recordList.f26A5(item);
        }
        String tab = count > 0 ? "center" : "default";
        o34963p.no2("tab", tab);
        ApiEventBridge.reporter.sender.flush();
        float space = game.screen.getScale();
        H457A467 listBg = no2(new String[]{"listbg"});
        listBg.T31CSh(listBg.HM() - space);
        listBg.v1(listBg.Xw062Nd8() + space);
        recordList.T31CSh(HM() - recordList.Xw062Nd8() - space);
    }

    @Override
    public void onResize(float scale) {
        super.onResize(scale);
    }

    @Override
    protected void buildContent() {
        ((Y7eE) no2(new String[]{"m_btnBlack"})).no2((Y7eE.no2) mouseEvent -> hide());
    }

    @Override
    public void zbp1Z() {
        ApiEventBridge.unregister(this);
        super.zbp1Z();
    }
}
