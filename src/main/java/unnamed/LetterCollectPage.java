/*
 * Full-screen page showing letter-collection progress. The constructor loads the redeem UI package
 * and builds the page at the root's size. onShown fills the progress bar with the collected count
 * out of 26, shows the reward cash of cash-out item 5, shortens the list by the notch height,
 * places 26 tab items and reports the count. The back key and the m_btnBlack button both hide the
 * page, and disposal removes it as a player listener.
 */
package unnamed;

import com.dradetra.ProgressBar;
import com.dradetra.DisplayObject;
import com.dradetra.ClickableComponent;
import com.dradetra.TextLabel;
import com.dradetra.ItemList;

public class LetterCollectPage extends BasePresenter {
    private ProgressBar collectBar;
    private ItemList collectPanel;
    private TextLabel cashText;
    private DisplayObject collectList;

    public LetterCollectPage() {
        gameRoot.loadPackage("res/splinko_redeem.fui");
        setMode(1);
        addChildFromUrl("redeem/兑换收集字母页面");
        setSize(gameRoot.getWidth(), gameRoot.getHeight());
    }

    @Override
    protected void onShown() {
        this.collectPanel = (ItemList) getChildByPath(new String[]{"m_collectList"});
        this.collectList = this.collectPanel.getItemAt(0);
        this.cashText = (TextLabel) getChildByPath(new String[]{"cash"});

        this.collectBar = (ProgressBar) getChildByPath(new String[]{"m_collectBar"});
        int collectCount = player.mystery.getWinAbcKinds();
        TextLabel countLabel = (TextLabel) this.collectBar.getChildByPath(new String[]{"m_title"});
        countLabel.setLabelText(collectCount + "/26");
        // The tween target is the fraction collected, e.g. 13 of 26 gives 0.5.
        this.collectBar.addTween(com.dradetra.tween.Tweens.rotateTo(0.3f, collectCount / 26f));
        int rewardCash = player.cashOut.getItemMeta(5).rewardVal;
        this.cashText.setLabelText(CurrencyInfo.getSymbol() + CurrencyInfo.formatAmount(rewardCash));

        this.collectPanel.setHeight(this.collectPanel.getHeight() - game.adManager.getNotchHeight());

        placeCollectItems();
        player.reporter.reportAlphabets(collectCount);
    }

    @Override
    protected void buildContent() {
        ClickableComponent btnBlack = (ClickableComponent) getChildByPath(new String[]{"m_btnBlack"});
        btnBlack.addClickListener(data -> hide());
    }

    @Override
    public boolean onBackPressed() {
        hide();
        return true;
    }

    // lays out the 26 letter slots in rows of four
    private void placeCollectItems() {
        int left = 47;
        int top = 133;
        int w = 265;
        int h = 369;
        int paddingW = 1;
        int countW = 4;

        // Items get ids 1 to 26, and slot i sits at column i%4 and row i/4; e.g. i=5 is placed at
        // (47+265, 133+369) = (312, 502).
        for (int i = 0; i < 26; i += paddingW) {
            RedeemTabItem tabItem = new RedeemTabItem(i + paddingW);
            this.collectList.addChild(tabItem);

            tabItem.setPosition(left + w * (i % countW), top + h * (i / countW));
        }
    }

    @Override
    public void onDispose() {
        // Unregisters from the player before the base class's disposal runs.
        player.removeListener(this);
        super.onDispose();
    }
}
