/*
 * Popup that pays out balls earned while offline. Its arguments give the offline seconds and the
 * ball count, and onShown fills the labels and listens for the offline-revenue rewarded video.
 * Each way out of the page (close, claim, back key and video reward) goes through hide. onHidden
 * then pays the plain amount unless the video has already paid double.
 */
package unnamed;

import com.draranex.core.AdPointId;
import com.draranex.core.PlayerEventType;
import com.dradetra.ClickableComponent;
import com.dradetra.TextLabel;

public class OfflineRevenuePage extends BasePresenter {

    private int offlineSeconds;
    private int ballCount;
    /**
     * Set only by the video reward; it stops onHidden from also paying the single amount.
     */
    private boolean videoRewarded;
    private TextLabel offlineInfoView;
    private TextLabel ballsView;

    public OfflineRevenuePage() {
        gameRoot.loadPackage("res/splinko_tips_reward.fui");
        setMode(1);
        addChildFromUrl("tips_reward/离线收益页面");
    }

    @Override
    protected void onShown() {
        offlineInfoView = ((TextLabel) getChildByPath("m_offlineInfo"));
        ballsView = ((TextLabel) getChildByPath("balls"));

        offlineInfoView.setVar("time", TimeAndNumberFormat.formatDuration(offlineSeconds));
        offlineInfoView.applyVars();

        offlineInfoView.setVar("ball", ballCount);
        offlineInfoView.applyVars();


        ballsView.setLabelText("x"+ ballCount);

        game.ads.preloadVideo();

        player.reporter.reportAdPoint(AdPointId.Video_OfflineRevenue);

        listenForVideoReward();

    }

    private void listenForVideoReward() {
        player.addVideoRewardListener(this, videoAd-> {
            // Rewards for other ad points are ignored. With a ballCount of 50 this adds 100 balls,
            // and the close path then adds nothing.
            if (AdPointId.Video_OfflineRevenue == videoAd) {
                // Set before hide() closes the page, so the close path in onHidden skips the single
                // reward.
                videoRewarded = true;
                player.dispatchEvent(PlayerEventType.OnBallCountChangedAni, ballCount * 2);
                player.gameLogic.addBalls(ballCount *2);

                hide();
            }
        });
    }

    @Override
    public void setArguments(Object[] argumentList) {
        super.setArguments(argumentList);
        // With fewer than two arguments both counts keep their previous values, 0 at first. Each
        // element must be an Integer, or the cast throws ClassCastException.
        if (argumentList == null || argumentList.length < 2) {
            return;
        }

        offlineSeconds = (int) argumentList[0];
        ballCount = (int) argumentList[1];

    }

    @Override
    protected void buildContent() {
        ClickableComponent closeButton = (ClickableComponent) getChildByPath("m_btnClose");
        closeButton.addClickListener(event -> OfflineRevenuePage.this.hide());

        ClickableComponent claimButton = (ClickableComponent) getChildByPath("m_btnClaim");
        claimButton.addClickListener(event -> OfflineRevenuePage.this.hide());
        ClickableComponent claimX2Button = (ClickableComponent) getChildByPath("m_btnClaimX2");
        claimX2Button.addClickListener(event-> {
            // The forward report goes out only on the first click, while every click asks for the
            // video.
            if (claimX2Button.getClickCount() == 1) {
                player.reporter.forwardAdPoint(AdPointId.Video_OfflineRevenue);
            }
            game.ads.showVideo(AdPointId.Video_OfflineRevenue);
        }, 1f);

    }

    @Override
    protected void onHidden() {
        if (!videoRewarded) {
            player.dispatchEvent(PlayerEventType.OnBallCountChangedAni, ballCount);
            player.gameLogic.addBalls(ballCount);
        }
        super.onHidden();
    }

    @Override
    public void onDispose() {
        // Drops the video reward listener that onShown registered with this page as owner.
        player.removeListener(this);
        super.onDispose();
    }

    @Override
    public boolean onBackPressed() {
        hide();
        return true;
    }
}
