/*
 * A reward popup that loads its own package, shows cash-out progress and a currency-formatted
 * amount, then moves on when hidden. onShown stores the evaluate result and onHidden reads it to
 * choose what follows, so onHidden relies on onShown having run. setArguments records the bonus
 * win when the popup receives its arguments. The close button, the claim button and back all just
 * hide it.
 */
package unnamed;

import com.draranex.core.AdPointId;
import com.draranex.core.ResultCode;
import com.draranex.prexxp.CashOutManager;
import com.dradetra.ProgressBar;
import com.dradetra.ClickableComponent;
import com.dradetra.TextLabel;
import com.dradetra.GuiUtils;

public class TipsRewardPage extends BasePresenter {


    private int bonusValue;


    private ProgressBar rewardBar;
    private TextLabel cashText;

    /**
     * Set in onShown and read in onHidden to choose between the rating popup and the full ad.
     */
    private ResultCode claimResult = ResultCode.No;
    private CashOutManager.CashOutItem rewardInfo;

    public TipsRewardPage() {
        gameRoot.loadPackage("res/splinko_tips_reward.fui");
        setMode(1);

        addChildFromUrl("tips_reward/奖励-亚马逊页面");
    }



    @Override
    protected void onHidden() {
        MainScene scene = (MainScene) gameRoot.getCurrentScene();
        // A successful check opens the rating popup; any other result shows the mystery full ad,
        // which onShown preloads only after a failed check.
        if (claimResult.isOk()) {
            scene.openPopup(RatingGuidePage.class, 1);
        } else {
            game.ads.showFullAd(AdPointId.FullAd_Mystery);
        }
        super.onHidden();
    }

    @Override
    public boolean onBackPressed() {
        hide();
        // Consumes the back press, so it closes only this popup.
        return true;
    }

    @Override
    protected void onShown() {
        rewardBar = (ProgressBar) getChildByPath(new String[]{"m_rewardBar"});
        cashText = (TextLabel) getChildByPath(new String[]{"text"});

        // Builds cash-out item 3 and shows its current/target count and progress on the bar.
        rewardInfo = player.cashOut.buildItem(3);
        TextLabel titleText = (TextLabel) rewardBar.getChildByPath(new String[]{"m_title"});
        titleText.setLabelText(rewardInfo.current + "/" + rewardInfo.target);
        rewardBar.setValue(rewardInfo.progress);

        String symbol = CurrencyInfo.getSymbol();
        // The amount is exchangeInt(100) in local currency, formatted with up to four decimals and
        // prefixed with the currency symbol.
        String val = GuiUtils.formatFloat("0.####", CurrencyInfo.exchangeInt(100));
        cashText.setVar("cash", symbol + val);
        cashText.applyVars();

        gameRoot.audio.playSound("tips_reward/sound_字母弹窗");

        claimResult = player.gameLogic.checkEvaluate(1);
        if (claimResult.isFailed()) {
            player.reporter.reportAdPoint(AdPointId.FullAd_Mystery);
            game.ads.loadFullAd(AdPointId.FullAd_Mystery);
        }
        player.reporter.reportTips(1);
    }

    @Override
    public void setArguments(Object[] args) {
        super.setArguments(args);
        if(args!=null && args.length>0) {
            // args[0] must be an Integer, or the cast throws. Without args, the earlier
            // bonusValue, initially 0, is recorded again.
            bonusValue = (int) args[0];
        }
        player.mystery.recordWin(bonusValue);
    }

    @Override
    protected void buildContent() {
        ((ClickableComponent) getChildByPath(new String[]{"m_btnClose"})).addClickListener(e -> hide());
        ((ClickableComponent) getChildByPath(new String[]{"m_btnClaim"})).addClickListener(e -> hide());
    }
}
