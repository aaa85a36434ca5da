/*
 * Cell for one cash-out item. The constructor loads the layout and caches the game, the player and
 * the current scene, which must be a MainScene. onEnterStage looks up the children, fills them
 * through refreshView and binds the redeem button. A click branches on itemId: types 1 to 3 check
 * the matching balance against target, then submit a cash-out or show a shortage result, and types
 * 4 and 5 open popups. Every click is reported with its result.
 */
package unnamed;

import com.draranex.core.GameContext;
import com.draranex.core.Player;
import com.draranex.core.ResultCode;
import com.draranex.prexxp.CashOutManager.CashOutItem;
import com.dradetra.ProgressBar;
import com.dradetra.ClickableComponent;
import com.dradetra.TextLabel;

public class RedeemItemView extends ClickableComponent {

    private GameContext game;
    private Player player;
    private MainScene mainScene;
    private ClickableComponent redeemButton;
    private CashOutItem redeemItem;
    private ProgressBar redeemBar;
    private TextLabel cashText;

    public RedeemItemView(CashOutItem redeemItem) {
        super();
        this.redeemItem = redeemItem;
        addChildFromUrl("redeem/simple2/Com_RedeemItem");


        game = (GameContext) gameRoot;
        player = game.player;
        // The cast throws if the current scene is not a MainScene when the cell is built.
        mainScene = (MainScene) game.getCurrentScene();
    }

    @Override
    protected void onEnterStage() {
        super.onEnterStage();
        // The children are resolved only here, so calling refreshView before the cell enters the
        // stage would hit null fields.
        cashText = (TextLabel) getChildByPath(new String[]{"m_cash"});
        redeemBar = (ProgressBar) getChildByPath(new String[]{"m_redeemBar"});
        redeemButton = (ClickableComponent) getChildByPath(new String[]{"btnRedeem"});
        refreshView();
        bindRedeemButton();
    }

    private void bindRedeemButton() {
        redeemButton.addClickListener(e -> {
            // Stays 0 for submissions, popups and unknown types; it is set to 1 only when the
            // balance is short.
            int result = 0;
            int itemType = redeemItem.itemId;
            if (itemType == 1) {
                if (player.wallet.hasGold(redeemItem.target)) {
                    player.cashOut.submitCashOut(1, redeemItem.itemId);
                } else {
                    mainScene.showResult(ResultCode.notGold);
                    result = 1;
                }
            } else if (itemType == 2) {
                if (player.wallet.hasCash(redeemItem.target)) {
                    player.cashOut.submitCashOut(1, redeemItem.itemId);
                } else {
                    mainScene.showResult(ResultCode.notCash);
                    result = 1;
                }
            } else if (itemType == 3) {
                if (player.gameLogic.hasAmazonGold(redeemItem.target)) {
                    player.cashOut.submitCashOut(1, redeemItem.itemId);
                } else {
                    mainScene.showResult(ResultCode.notAmazonGold);
                    result = 1;
                }
            } else if (itemType == 4) {
                mainScene.openPopup(RedeemPage2.class, 2);
            } else if (itemType == 5) {
                mainScene.openPopup(LetterCollectPage.class);
            }
            player.reporter.clickRedeem(redeemItem.itemId, result);
        });
    }

    public void refreshView() {
        controllers.setPage("tabCollectType", redeemItem.collectTypeText);
        getChildByPath(new String[]{"icon"}).controllers.setPage("payapp", player.cashOut.getPayApp());
        String reward = CurrencyInfo.getSymbol() + CurrencyInfo.formatAmount(redeemItem.rewardVal);
        cashText.setLabelText(reward);
        ((TextLabel) redeemBar.getChildByPath(new String[]{"m_title"})).setLabelText(redeemItem.currentText + "/" + redeemItem.targetText);
        redeemBar.setValue(redeemItem.progress);
        // Grayed while progress is below 1.0, for example at 0.6 for 60 of 100.
        redeemButton.setGrayed(redeemItem.progress < 1.0f);

        // Only item 5 shows a dot, and only when at least one ABC kind has been won.
        if (5 == redeemItem.itemId) {
            int count = player.mystery.getWinAbcKinds();
            controllers.setPage("tabDot", count > 0 ? "dot" : "no");
        }
    }




    @Override
    protected void onDispose() {
        player.removeListener(this);
        clearClickListeners();
        super.onDispose();
    }

}
