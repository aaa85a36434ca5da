/*
 * On show it reads today's counts and the switch config to show or hide the video and buy buttons,
 * sets the price label and listens for the Video_GetBall reward. Both paths end in claim, which
 * records the ball gain, reports it and closes the popup. The button fields are assigned in
 * onShown but used by buildContent's listeners, so onShown must run before buildContent.
 */
package unnamed;

import com.draranex.core.AdPointId;
import com.draranex.core.ResultCode;
import com.dradetra.ClickableComponent;
import com.dradetra.GuiUtils;

/**
 * Refills the empty pipe with 50 balls (PropCooldown.recordGetBall): for a rewarded video while
 * today's video claims are under the limit, or bought with cash at the configured ball price while
 * today's buys are under theirs.
 */
public class OutletRefillPopup extends BasePresenter {
    private ClickableComponent videoButton;
    private ClickableComponent buyButton;
    private long price;

    public OutletRefillPopup() {
        setMode(1);
        addChildFromUrl("main/OutletRefillPopup");
    }

    /** type 1 is a video claim, 2 a bought one. */
    private void claim(int type) {
        player.propCooldown.recordGetBall(type);
        player.reporter.reportBuyBall(type);
        hide();
    }

    @Override
    protected void onShown() {
        videoButton = (ClickableComponent) getChildByPath(new String[]{"m_btnVideo"});
        buyButton = (ClickableComponent) getChildByPath(new String[]{"m_btnBuy"});
        // The video limit is the config field delaySeconds and the buy limit is startLevel. With a
        // limit of 3, video hides once three video claims were made today.
        boolean isVideoLimit = player.propCooldown.getDayVideoGetBallCount() >= player.gameLogic.getSwitchConfig().delaySeconds;
        videoButton.setInternalVisible(!isVideoLimit);
        buyButton.setInternalVisible(player.propCooldown.getDayGetBallCount() < player.gameLogic.getSwitchConfig().startLevel);
        price = player.gameLogic.getSwitchConfig().getBallPrice();
        // The price is multiplied by 0.0001 before exchange, so 2500 becomes 0.25, which is
        // printed with at most four decimals.
        buyButton.setTitle(CurrencyInfo.getSymbol() + GuiUtils.formatDouble("0.####", CurrencyInfo.exchangeDouble(price * 0.0001)));
        if (!isVideoLimit) {
            game.ads.loadVideo(AdPointId.Video_GetBall);
            player.reporter.reportAdPoint(AdPointId.Video_GetBall);
        }
        player.reporter.buyBallShow();
        player.addVideoRewardListener(this, id -> {
            if (AdPointId.Video_GetBall == id) {
                claim(1);
            }
        });
    }

    @Override
    protected void buildContent() {
        ((ClickableComponent) getChildByPath(new String[]{"m_btnClose"})).addClickListener(e -> hide());
        videoButton.addClickListener(e -> {
            if (videoButton.getClickCount() == 1) {
                player.reporter.forwardAdPoint(AdPointId.Video_GetBall);
            }
            game.ads.showVideo(AdPointId.Video_GetBall);
        }, 1.0F);
        buyButton.addClickListener(e -> {
            // Cash is checked, then subtracted, before claim. Without enough cash nothing is spent
            // and the notCash result is shown.
            if (player.wallet.hasCash(price)) {
                player.wallet.subtractCash(price);
                claim(2);
            } else {
                mainScene.showResult(ResultCode.notCash);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        hide();
        return true;
    }
}
