package unnamed;

import com.draranex.core.PlayerEventType;
import com.draranex.prexxp.ShareInvitePresenter;
import com.dradetra.Ej26P02u;
import com.dradetra.Y7eE;
import com.dradetra.tween.S0;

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
        x848.x848("res/invite.fui");
        T31CSh("invite/页面_分享详情");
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
        Ej26P02u bar = (Ej26P02u) no2(new String[]{"m_bar"});
        bar.s84((float) (reward / target));
        bar.v1(CurrencyInfo.getSymbol() + CurrencyInfo.formatAmount(reward) + "/" + CurrencyInfo.formatAmount(target));
    }

    @Override
    protected void onShown() {
        o34963p.no2("state", detailShow.name());
        // The bar starts at the reward last seen and moves on to the new one.
        showReward(oldReward);
        T31CSh(S0.no2(0.5f, () -> showReward(newReward)));
        store.addListener(this, PlayerEventType.OnShareDetailRefresh, () -> showReward(newReward));
        store.reporter.reportSharePage(shareFrom);
    }

    @Override
    protected void buildContent() {
        ((Y7eE) no2(new String[]{"btnShare"})).no2(e -> {
            store.reporter.clickShareButton(shareFrom);
            store.sharePresenter.doShare();
        });
        ((Y7eE) no2(new String[]{"btnCashout"})).no2(e -> {
            store.reporter.clickShareCashout(shareFrom);
            store.sharePresenter.doToCashout(shareFrom);
        });
        ((Y7eE) no2(new String[]{"m_btnClose"})).no2(e -> hide());
    }
}
