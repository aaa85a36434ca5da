package unnamed;

import com.draranex.prexxp.ShareInvitePresenter;
import com.dradetra.Y7eE;
import com.dradetra.gw;
import com.dradetra.qDk40E;

public class InviteSuccessPage extends BasePopup {
    public InviteSuccessPage() {
        B437x6(1);
        x848.x848("res/invite.fui");
        T31CSh("invite/页面_分享成功");
    }

    @Override
    protected void l6gzH() {
        // The minimum is held in base currency and converted by the local exchange rate. For
        // example, 10 at rate 1.5 shows the symbol followed by "15", with at most four decimals.
        double target = ShareInvitePresenter.minimumWithdrawBalance;
        target = CurrencyInfo.exchangeDouble(target);
        String targetText = CurrencyInfo.getSymbol() + qDk40E.no2("0.####", target);

        gw targetLabel = (gw) no2("targetReward");
        targetLabel.no2("val", targetText);
        targetLabel.S6T();

        context.reporter.analytics.trackInvitePageShown();
    }

    @Override
    protected void xp1Kqi8() {
        Y7eE closeButton = (Y7eE) no2("mBtnClose");
        closeButton.no2((Y7eE.no2) event-> {
            context.reporter.analytics.trackInviteClose();
            S6T();
        });

        Y7eE okButton = (Y7eE) no2("mBtnOk");
        okButton.no2((Y7eE.no2) event-> {
            context.reporter.analytics.trackInviteOk();
            // The confirmation is reported before the page closes.
            context.inviteManager.onInviteConfirmed();
            S6T();
        });
    }
}
