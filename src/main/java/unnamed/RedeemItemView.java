package unnamed;

import com.draranex.core.GameContext;
import com.draranex.core.Player;
import com.draranex.core.ResultCode;
import com.draranex.prexxp.CashOutManager.CashOutItem;
import com.dradetra.Ej26P02u;
import com.dradetra.Y7eE;
import com.dradetra.gw;

public class RedeemItemView extends Y7eE {

    private GameContext redeemPanel;
    private Player root;
    private MainScene presenter;
    private Y7eE redeemButton;
    private CashOutItem redeemItem;
    private Ej26P02u redeemBar;
    private gw cashText;

    public RedeemItemView(CashOutItem redeemItem) {
        super();
        this.redeemItem = redeemItem;
        int itemType = redeemItem.itemId;
        T31CSh("redeem/simple2/Com_RedeemItem");


        redeemPanel = (GameContext) x848;
        root = redeemPanel.player;
        presenter = (MainScene) redeemPanel.xp1Kqi8();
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
                if (root.progress.hasGold(redeemItem.target)) {
                    root.network.submitCashOut(1, redeemItem.itemId);
                } else {
                    presenter.showResult(ResultCode.notGold);
                    result = 1;
                }
            } else if (itemType == 2) {
                if (root.progress.hasCash(redeemItem.target)) {
                    root.network.submitCashOut(1, redeemItem.itemId);
                } else {
                    presenter.showResult(ResultCode.notCash);
                    result = 1;
                }
            } else if (itemType == 3) {
                if (root.gameLogic.hasAmazonGold(redeemItem.target)) {
                    root.network.submitCashOut(1, redeemItem.itemId);
                } else {
                    presenter.showResult(ResultCode.notAmazonGold);
                    result = 1;
                }
            } else if (itemType == 4) {
                presenter.no2(RedeemPage2.class, 2);
            } else if (itemType == 5) {
                presenter.no2(LetterCollectPage.class);
            }
            root.reporter.clickRedeem(redeemItem.itemId, result);
        });
    }

    public void refreshView() {
        o34963p.no2("tabCollectType", redeemItem.collectTypeText);
        no2(new String[]{"icon"}).o34963p.no2("payapp", root.network.getPayApp());
        String reward = CurrencyInfo.getSymbol() + CurrencyInfo.formatAmount(redeemItem.rewardVal);
        cashText.xu5s57Ba(reward);
        ((gw) redeemBar.no2(new String[]{"m_title"})).xu5s57Ba(redeemItem.currentText + "/" + redeemItem.targetText);
        redeemBar.s84(redeemItem.progress);
        redeemButton.setGrayed(redeemItem.progress < 1.0f);

        if (5 == redeemItem.itemId) {
            int count = root.userData.getWinAbcKinds();
            o34963p.no2("tabDot", count > 0 ? "dot" : "no");
        }
    }




    @Override
    protected void zbp1Z() {
        root.removeListener(this);
        EdVpO5e();
        super.zbp1Z();
    }

}
