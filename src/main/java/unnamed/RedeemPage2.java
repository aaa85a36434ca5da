/*
 * Full-screen page listing completed cash-out orders. The constructor loads the UI package and
 * layout and takes the player's CashOutManager. onShown adds one RedeemRecordView per completed
 * order, picks the tab page by whether any exist, reports the visit, and pushes the background and
 * list below the notch. The back key and the m_btnBlack button both hide the page.
 */
package unnamed;

import com.badlogic.gdx.utils.Array;
import com.draranex.prexxp.CashOutManager;
import com.dradetra.DisplayObject;
import com.dradetra.ClickableComponent;
import com.dradetra.ItemList;

public class RedeemPage2 extends BasePresenter {
    private ItemList recordList;
    private CashOutManager dataSource;

    public RedeemPage2() {
        gameRoot.loadPackage("res/splinko_redeem.fui");
        addChildFromUrl("redeem/simple2/兑换2-记录页面");
        setSize(gameRoot.getWidth(), gameRoot.getHeight());
        dataSource = player.cashOut;
    }

    @Override
    public boolean onBackPressed() {
        hide();
        return true;
    }

    @Override
    protected void onShown() {
        recordList = (ItemList) getChildByPath(new String[]{"m_recordList"});
        Array<CashOutManager.CashOutOrder> orders = dataSource.getCompletedOrders();
        int count = orders.size;
        for (int i = 0; i < count; i++) {
            CashOutManager.CashOutOrder order = orders.get(i);
            RedeemRecordView item = new RedeemRecordView(order);
            recordList.addItem(item);
        }
        // With 3 orders the controller shows "center"; with none it shows "default".
        String tab = count > 0 ? "center" : "default";
        controllers.setPage("tab", tab);
        player.reporter.reportRedeemRecord();
        float space = game.adManager.getNotchHeight();
        DisplayObject listBg = getChildByPath(new String[]{"listbg"});
        // Cutting the height by the notch space and moving Y down by the same amount keeps the
        // bottom edge where it was.
        listBg.setHeight(listBg.getHeight() - space);
        listBg.setY(listBg.getY() + space);
        recordList.setHeight(getHeight() - recordList.getY() - space);
    }

    @Override
    protected void buildContent() {
        ((ClickableComponent) getChildByPath(new String[]{"m_btnBlack"})).addClickListener(mouseEvent -> hide());
    }

    @Override
    public void onDispose() {
        player.removeListener(this);
        super.onDispose();
    }
}
