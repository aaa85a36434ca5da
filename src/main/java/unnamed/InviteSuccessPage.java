/*
 * Popup shown after a share invite succeeds. On construction it loads its package and layout. When
 * shown, it fills the target label with the minimum withdraw balance in local currency. The close
 * and OK buttons each report an event and hide the page.
 */
package unnamed;

import com.draranex.prexxp.ShareInvitePresenter;
import com.dradetra.ClickableComponent;
import com.dradetra.TextLabel;
import com.dradetra.GuiUtils;

public class InviteSuccessPage extends BasePresenter {
    public InviteSuccessPage() {
        setMode(1);
        gameRoot.loadPackage("res/invite.fui");
        addChildFromUrl("invite/页面_分享成功");
    }

    @Override
    protected void onShown() {
        double target = ShareInvitePresenter.minimumWithdrawBalance;
        // The balance is held in base currency, so it is converted first. The "0.####" pattern is
        // fixed here and does not use the currency's own compact or full pattern. The symbol is
        // prefixed directly, with no space.
        target = CurrencyInfo.exchangeDouble(target);
        String targetText = CurrencyInfo.getSymbol() + GuiUtils.formatDouble("0.####", target);

        TextLabel targetLabel = (TextLabel) getChildByPath("targetReward");
        targetLabel.setVar("val", targetText);
        targetLabel.applyVars();

        player.reporter.reportSharePopup();
    }

    @Override
    protected void buildContent() {
        ClickableComponent closeButton = (ClickableComponent) getChildByPath("mBtnClose");
        closeButton.addClickListener(event-> {
            player.reporter.closeSharePopup();
            hide();
        });

        ClickableComponent okButton = (ClickableComponent) getChildByPath("mBtnOk");
        okButton.addClickListener(event-> {
            player.reporter.clickSharePopup();
            // The share detail is refreshed before the page closes.
            player.sharePresenter.refreshShareDetail();
            hide();
        });
    }
}
