package unnamed;

import com.draranex.prexxp.ShareInvitePresenter;
import com.dradetra.Y7eE;
import com.dradetra.gw;
import com.dradetra.qDk40E;

public class InviteSuccessPage extends BasePresenter {
    public InviteSuccessPage() {
        setMode(1);
        x848.x848("res/invite.fui");
        T31CSh("invite/页面_分享成功");
    }

    @Override
    protected void onShown() {
        // The minimum is held in base currency and converted by the local exchange rate. For
        // example, 10 at rate 1.5 shows the symbol followed by "15", with at most four decimals.
        double target = ShareInvitePresenter.minimumWithdrawBalance;
        target = CurrencyInfo.exchangeDouble(target);
        String targetText = CurrencyInfo.getSymbol() + qDk40E.no2("0.####", target);

        gw targetLabel = (gw) no2("targetReward");
        targetLabel.no2("val", targetText);
        targetLabel.S6T();

        store.reporter.reportSharePopup();
    }

    @Override
    protected void buildContent() {
        Y7eE closeButton = (Y7eE) no2("mBtnClose");
        closeButton.no2(event-> {
            store.reporter.closeSharePopup();
            hide();
        });

        Y7eE okButton = (Y7eE) no2("mBtnOk");
        okButton.no2(event-> {
            store.reporter.clickSharePopup();
            // The share detail is refreshed before the page closes.
            store.sharePresenter.refreshShareDetail();
            hide();
        });
    }
}
