package unnamed;

import com.draranex.core.AdPointId;
import com.draranex.core.ResultCode;
import com.draranex.prexxp.CashOutManager;
import com.dradetra.Ej26P02u;
import com.dradetra.Y7eE;
import com.dradetra.gw;
import com.dradetra.qDk40E;

public class TipsRewardPage extends BasePresenter {


    private int bonusValue;


    private Ej26P02u rewardBar;
    private gw cashText;

    private ResultCode claimResult = ResultCode.No;
    private CashOutManager.CashOutItem rewardInfo;

    public TipsRewardPage() {
        x848.x848("res/splinko_tips_reward.fui");
        setMode(1);

        T31CSh("tips_reward/奖励-亚马逊页面");
    }



    @Override
    protected void onHidden() {
        MainScene scene = (MainScene) x848.xp1Kqi8();
        if (claimResult.isOk()) {
            scene.no2(RatingGuidePage.class, 1);
        } else {
            game.ads.showFullAd(AdPointId.FullAd_Mystery);
        }
        super.onHidden();
    }

    @Override
    public boolean onBackPressed() {
        hide();
        return true;
    }

    @Override
    protected void onShown() {
        rewardBar = (Ej26P02u) no2(new String[]{"m_rewardBar"});
        cashText = (gw) no2(new String[]{"text"});

        rewardInfo = store.network.buildItem(3);
        gw titleText = (gw) rewardBar.no2(new String[]{"m_title"});
        titleText.xu5s57Ba(rewardInfo.current + "/" + rewardInfo.target);
        rewardBar.s84(rewardInfo.progress);

        String symbol = CurrencyInfo.getSymbol();
        String val = qDk40E.T31CSh("0.####", CurrencyInfo.exchangeInt(100));
        cashText.no2("cash", symbol + val);
        cashText.S6T();

        x848.G3BG.T31CSh("tips_reward/sound_字母弹窗");

        claimResult = store.gameLogic.checkEvaluate(1);
        if (claimResult.isFailed()) {
            store.reporter.reportAdPoint(AdPointId.FullAd_Mystery);
            game.ads.loadFullAd(AdPointId.FullAd_Mystery);
        }
        store.reporter.reportTips(1);
    }

    @Override
    public void setArguments(Object[] args) {
        super.setArguments(args);
        if(args!=null && args.length>0) {
            bonusValue = (int) args[0];
        }
        store.userData.recordWin(bonusValue);
    }

    @Override
    protected void buildContent() {
        ((Y7eE) no2(new String[]{"m_btnClose"})).no2(e -> hide());
        ((Y7eE) no2(new String[]{"m_btnClaim"})).no2(e -> hide());
    }
}
