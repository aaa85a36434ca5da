/*
 * Preloads the video and reports the ad point each time it is shown. It then waits on a reward
 * listener that is tied to this popup.
 */
package unnamed;

import com.draranex.core.AdPointId;
import com.dradetra.ClickableComponent;

/**
 * Offered after wheel result 12: one more spin for a rewarded video. The video's reward
 * (Video_Spin_TurnAgain) reaches BallDropScreen.onRewardAgain, which starts the spin; the popup
 * closes on it too.
 */
public class LuckyWheelPopup extends BasePresenter {
    private ClickableComponent videoButton;

    public LuckyWheelPopup() {
        setMode(1);
        addChildFromUrl("main/LuckyWheelPopup");
    }

    @Override
    protected void onShown() {
        game.ads.loadVideo(AdPointId.Video_Spin_TurnAgain);
        player.reporter.reportAdPoint(AdPointId.Video_Spin_TurnAgain);
        player.addVideoRewardListener(this, id -> {
            // Rewards for any other ad point are ignored here.
            if (AdPointId.Video_Spin_TurnAgain == id) {
                hide();
            }
        });
    }

    @Override
    protected void buildContent() {
        ((ClickableComponent) getChildByPath(new String[]{"m_btnClose"})).addClickListener(e -> hide());
        videoButton = (ClickableComponent) getChildByPath(new String[]{"m_btnVideo"});
        videoButton.addClickListener(e -> {
            // Only the first press reports the ad point as forwarded. Every press asks for the
            // video, and the 1.0F argument is passed along with the listener.
            if (videoButton.getClickCount() == 1) {
                player.reporter.forwardAdPoint(AdPointId.Video_Spin_TurnAgain);
            }
            game.ads.showVideo(AdPointId.Video_Spin_TurnAgain);
        }, 1.0F);
    }

    @Override
    public boolean onBackPressed() {
        hide();
        return true;
    }
}
