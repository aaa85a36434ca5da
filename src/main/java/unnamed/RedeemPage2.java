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
        x848.x848("res/splinko_redeem.fui");
        T31CSh("redeem/simple2/兑换2-记录页面");
        x848(x848.E5H0020Y(), x848.HM());
        dataSource = store.network;
    }

    @Override
    public boolean onBackPressed() {
        hide();
        return true;
    }

    @Override
    protected void onShown() {
        recordList = (md4) no2(new String[]{"m_recordList"});
        Array<CashOutManager.CashOutOrder> orders = dataSource.getCompletedOrders();
        int count = orders.size;
        for (int i = 0; i < count; i++) {
            CashOutManager.CashOutOrder order = orders.get(i);
            RedeemRecordView item = new RedeemRecordView(order);
            recordList.f26A5(item);
        }
        String tab = count > 0 ? "center" : "default";
        o34963p.no2("tab", tab);
        store.reporter.reportRedeemRecord();
        float space = game.adManager.getAdScale();
        H457A467 listBg = no2(new String[]{"listbg"});
        listBg.setHeight(listBg.HM() - space);
        listBg.setY(listBg.Xw062Nd8() + space);
        recordList.setHeight(HM() - recordList.Xw062Nd8() - space);
    }

    @Override
    protected void buildContent() {
        ((Y7eE) no2(new String[]{"m_btnBlack"})).no2(mouseEvent -> hide());
    }

    @Override
    public void zbp1Z() {
        store.removeListener(this);
        super.zbp1Z();
    }
}
