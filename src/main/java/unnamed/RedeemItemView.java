package unnamed;

import com.draranex.core.GameContext;
import com.draranex.core.Player;
import com.draranex.core.ResultCode;
import com.draranex.prexxp.CashOutManager.CashOutItem;
import com.dradetra.Ej26P02u;
import com.dradetra.Y7eE;
import com.dradetra.gw;

public class RedeemItemView extends Y7eE {

    private GameContext game;
    private Player player;
    private MainScene mainScene;
    private Y7eE redeemButton;
    private CashOutItem redeemItem;
    private Ej26P02u redeemBar;
    private gw cashText;

    public RedeemItemView(CashOutItem redeemItem) {
        super();
        this.redeemItem = redeemItem;
        T31CSh("redeem/simple2/Com_RedeemItem");


        game = (GameContext) x848;
        player = game.player;
        mainScene = (MainScene) game.xp1Kqi8();
    }

    @Override
    protected void Kq79hnU6() {
        super.Kq79hnU6();
        cashText = (gw) no2(new String[]{"m_cash"});
        redeemBar = (Ej26P02u) no2(new String[]{"m_redeemBar"});
        redeemButton = (Y7eE) no2(new String[]{"btnRedeem"});
        refreshView();
        bindRedeemButton();
    }

    private void bindRedeemButton() {
        redeemButton.no2(e -> {
            int result = 0;
            int itemType = redeemItem.itemId;
            if (itemType == 1) {
                if (player.progress.hasGold(redeemItem.target)) {
                    player.network.submitCashOut(1, redeemItem.itemId);
                } else {
                    mainScene.showResult(ResultCode.notGold);
                    result = 1;
                }
            } else if (itemType == 2) {
                if (player.progress.hasCash(redeemItem.target)) {
                    player.network.submitCashOut(1, redeemItem.itemId);
                } else {
                    mainScene.showResult(ResultCode.notCash);
                    result = 1;
                }
            } else if (itemType == 3) {
                if (player.gameLogic.hasAmazonGold(redeemItem.target)) {
                    player.network.submitCashOut(1, redeemItem.itemId);
                } else {
                    mainScene.showResult(ResultCode.notAmazonGold);
                    result = 1;
                }
            } else if (itemType == 4) {
                mainScene.no2(RedeemPage2.class, 2);
            } else if (itemType == 5) {
                mainScene.no2(LetterCollectPage.class);
            }
            player.reporter.clickRedeem(redeemItem.itemId, result);
        });
    }

    public void refreshView() {
        o34963p.no2("tabCollectType", redeemItem.collectTypeText);
        no2(new String[]{"icon"}).o34963p.no2("payapp", player.network.getPayApp());
        String reward = CurrencyInfo.getSymbol() + CurrencyInfo.formatAmount(redeemItem.rewardVal);
        cashText.xu5s57Ba(reward);
        ((gw) redeemBar.no2(new String[]{"m_title"})).xu5s57Ba(redeemItem.currentText + "/" + redeemItem.targetText);
        redeemBar.s84(redeemItem.progress);
        redeemButton.setGrayed(redeemItem.progress < 1.0f);

        if (5 == redeemItem.itemId) {
            int count = player.userData.getWinAbcKinds();
            o34963p.no2("tabDot", count > 0 ? "dot" : "no");
        }
    }




    @Override
    protected void zbp1Z() {
        player.removeListener(this);
        EdVpO5e();
        super.zbp1Z();
    }

}
