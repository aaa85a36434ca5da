/*
 * Presents a redeem screen that lists payment methods as selectable entries and, below them, the
 * cash-out items. The constructor loads the UI package and main page and takes the player's
 * CashOutManager. buildContent wires the close, info and record buttons. onShown looks up both
 * lists, shifts the background below the notch, subscribes to cash-out success, builds the
 * entries, fills the items and reports the visit. Selecting an entry sets the pay app on cashOut
 * and rebuilds the item list.
 */
package unnamed;

import com.badlogic.gdx.utils.Array;
import com.draranex.core.PlayerEventType;
import com.draranex.prexxp.CashOutManager;
import com.dradetra.DisplayObject;
import com.dradetra.ClickableComponent;
import com.dradetra.ItemList;
import com.dradetra.GuiUtils;

public class SplinkoRedeemScreen extends BasePresenter {

    private ItemList redeemList;
    private ItemList payAppList;
    private CashOutManager cashOut;

    private Array<RedeemPage> entries;
    private Array<CashOutManager.CashOutItem> redeemItems;

    public SplinkoRedeemScreen() {
        gameRoot.loadPackage("res/splinko_redeem.fui");
        addChildFromUrl("redeem/simple2/兑换2-主页面");
        this.setSize(gameRoot.getWidth(), gameRoot.getHeight());

        cashOut = player.cashOut;
    }

    @Override
    protected void buildContent() {

        // The scene is read once while the buttons are wired and captured by the info and record
        // listeners, which open their popups on it.
        MainScene mainScene = (MainScene) gameRoot.getCurrentScene();

        ClickableComponent btnClose = (ClickableComponent) getChildByPath("m_btnClose");
        btnClose.addClickListener(
                e -> hide()
        );

        ClickableComponent infoButton = (ClickableComponent) getChildByPath("m_btnRedeemInfo");
        infoButton.addClickListener(
                e -> {
                    GuiUtils.log("m_btnSpinInfo");
                    player.reporter.clickIndex(14);
                    mainScene.openPopup(RedeemPage3.class, 2);
                }
        );

        ClickableComponent btnRecord = (ClickableComponent) getChildByPath("m_btnRecord");
        btnRecord.addClickListener(
                e -> mainScene.openPopup(RedeemPage2.class)
        );


    }

    private void buildEntries() {

        ClickableComponent.ClickListener listClick = sender -> {

            RedeemPage checkBox = (RedeemPage) sender;

            // Every entry is updated, so only the clicked one ends up checked. Only the clicked
            // entry sets the pay app, reports the choice and rebuilds the items.
            for (RedeemPage entry : entries) {

                boolean isChecked = entry == checkBox;

                entry.updateCheckBox(isChecked);

                if (entry == checkBox) {
                    cashOut.setPayApp(entry.payMethod.name);

                    player.reporter.clickRedeemMethod(checkBox.payMethod.name);

                    refreshRedeemList();
                }

            }
        };

        // The old items and entry array are replaced, so running this on each onShown does not
        // duplicate the methods.
        payAppList.removeAllItems();
        entries = new Array<>();

        PaymentMethod[] payMethods = CurrencyInfo.getEntries();

        for (int index = 0; index < payMethods.length; index++) {

            RedeemPage entry = new RedeemPage(payMethods[index]);

            entry.addClickListener(listClick);

            entries.add(entry);

            payAppList.addItem(entry);
        }

        // The first method is preselected and set as the pay app without rebuilding the items,
        // which onShown does right after. With no methods, no pay app is set here.
        if (entries.size > 0) {
            entries.get(0).updateCheckBox(true);

            cashOut.setPayApp(entries.get(0).payMethod.name);
        }
    }

    private void subscribeCashOut() {
        player.addCallback(this, PlayerEventType.OnCashOutOk, e -> {
            // The list is rebuilt only when the event carries at least one argument.
            if (e != null && e.length > 0) {
                refreshRedeemList();
            }
        });
    }

    private void refreshRedeemList() {
        // The list is rebuilt from scratch from cashOut's current items, with one new
        // RedeemItemView per item.
        redeemList.removeAllItems();

        redeemItems = cashOut.getItems();

        for (CashOutManager.CashOutItem item : redeemItems) {
            RedeemItemView itemView = new RedeemItemView(item);
            redeemList.addItem(itemView);
        }
    }

    @Override
    public boolean onBackPressed() {

        hide();

        // Returning true marks the back press as handled after the screen hides.
        return true;
    }

    @Override
    protected void onShown() {
        // Both lists are looked up here, not in the constructor, so buildEntries,
        // refreshRedeemList and the click and cash-out callbacks rely on onShown having run.
        redeemList = (ItemList) this.getChildByPath("m_redeemList");

        payAppList = (ItemList) getChildByPath("payapp_list");

        float safeAreaTop = game.adManager.getNotchHeight();

        DisplayObject listbg = getChildByPath("listbg");
        // With a notch height of 40, the background becomes 40 shorter and moves 40 down, so its
        // bottom edge stays where it was.
        listbg.setHeight(listbg.getHeight() - safeAreaTop);
        listbg.setY(listbg.getY() + safeAreaTop);

        // The list then stretches from its own y to the screen bottom, less the notch height.
        redeemList.setHeight(getHeight() - redeemList.getY() - safeAreaTop);

        // The subscription is registered with this screen as owner, which lets onDispose remove it
        // through removeListener.
        subscribeCashOut();

        buildEntries();

        refreshRedeemList();

        player.reporter.reportRedeem();

        if (GuiUtils.isIOS()) {
            controllers.setPage("gp_ios", "ios");
        } else {
            controllers.setPage("gp_ios", "gp");
        }
    }

    @Override
    public void onDispose() {
        // Callbacks registered with this screen as owner are removed before the base dispose, so
        // cash-out events stop reaching a disposed screen.
        player.removeListener(this);
        super.onDispose();
    }

}
