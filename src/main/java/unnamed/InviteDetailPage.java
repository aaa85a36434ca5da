/*
 * Takes four arguments in a fixed order: source int, DetailShow, then the old and new rewards as
 * Double. setArguments casts them directly, so a wrong type or count throws. On show it picks the
 * state page from the DetailShow's name, moves the bar from the old to the new reward, and redraws
 * on OnShareDetailRefresh. Each button reports with shareFrom before calling the share presenter.
 */
package unnamed;

import com.draranex.core.PlayerEventType;
import com.draranex.prexxp.ShareInvitePresenter;
import com.dradetra.ProgressBar;
import com.dradetra.ClickableComponent;
import com.dradetra.tween.Tweens;

/**
 * The share (invite) detail page: the shared reward against the minimum withdrawal, in one of
 * the states first / progress / cashout, with Share, Cash out and Close.
 */
public class InviteDetailPage extends BasePresenter {
    private int shareFrom;
    private ShareInvitePresenter.DetailShow detailShow;
    private double oldReward;
    private double newReward;

    public InviteDetailPage() {
        setMode(1);
        gameRoot.loadPackage("res/invite.fui");
        addChildFromUrl("invite/页面_分享详情");
    }

    @Override
    public void setArguments(Object[] args) {
        super.setArguments(args);
        shareFrom = (Integer) args[0];
        detailShow = (ShareInvitePresenter.DetailShow) args[1];
        oldReward = (Double) args[2];
        newReward = (Double) args[3];
    }

    private void showReward(double reward) {
        double target = ShareInvitePresenter.minimumWithdrawBalance;
        ProgressBar bar = (ProgressBar) getChildByPath(new String[]{"m_bar"});
        // The bar value is the fraction of the minimum withdrawal; for example, 2.5 toward 10
        // gives 0.25.
        bar.setValue((float) (reward / target));
        bar.setTitle(CurrencyInfo.getSymbol() + CurrencyInfo.formatAmount(reward) + "/" + CurrencyInfo.formatAmount(target));
    }

    @Override
    protected void onShown() {
        controllers.setPage("state", detailShow.name());
        // The bar starts at the reward last seen and moves on to the new one.
        showReward(oldReward);
        // The bar jumps to the new reward half a second after showing. A refresh event also
        // redraws with newReward, which setArguments fixed, not with any later value.
        addTween(Tweens.call(0.5f, () -> showReward(newReward)));
        player.addListener(this, PlayerEventType.OnShareDetailRefresh, () -> showReward(newReward));
        player.reporter.reportSharePage(shareFrom);
    }

    @Override
    protected void buildContent() {
        ((ClickableComponent) getChildByPath(new String[]{"btnShare"})).addClickListener(e -> {
            player.reporter.clickShareButton(shareFrom);
            player.sharePresenter.doShare();
        });
        ((ClickableComponent) getChildByPath(new String[]{"btnCashout"})).addClickListener(e -> {
            player.reporter.clickShareCashout(shareFrom);
            player.sharePresenter.doToCashout(shareFrom);
        });
        ((ClickableComponent) getChildByPath(new String[]{"m_btnClose"})).addClickListener(e -> hide());
    }
}
