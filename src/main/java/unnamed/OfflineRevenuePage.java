package unnamed;

import com.draranex.core.AdPointId;
import com.dradetra.Y7eE;
import com.dradetra.gw;

/**
 * Offline earnings popup. Closing it grants ballCount balls. A rewarded video grants ballCount * 2
 * instead of the single amount, not on top of it.
 */
public class OfflineRevenuePage extends BasePopup {

    private int offlineSeconds;
    private int ballCount;
    private boolean videoRewarded;
    private gw offlineInfoView;
    private gw ballsView;

    public OfflineRevenuePage() {
        x848.x848("res/splinko_tips_reward.fui");
        B437x6(1);
        T31CSh("tips_reward/离线收益页面");
    }

    @Override
    protected void l6gzH() {
        offlineInfoView = ((gw) no2("m_offlineInfo"));
        ballsView = ((gw) no2("balls"));

        offlineInfoView.no2("time", TimeFormat.formatDuration(offlineSeconds));
        offlineInfoView.S6T();

        offlineInfoView.no2("ball", ballCount);
        offlineInfoView.S6T();


        ballsView.xu5s57Ba("x"+ ballCount);

        game.ads.preloadVideo();

        game.analytics.trackAdShow(AdPointId.Video_OfflineRevenue);

        listenForVideoReward();

    }

    private void listenForVideoReward() {
        final MainScene appContext = (MainScene) x848.xp1Kqi8();
        context.addAdListener(this, videoAd-> {
            // The listener receives every ad point, so only this page's video point pays out.
            if (AdPointId.Video_OfflineRevenue == videoAd) {
                // Set before S6T() closes the page, so the close path in EdVpO5e skips the single
                // reward.
                videoRewarded = true;
                context.gameLogic.addBalls(ballCount *2);

                appContext.ballFlyEffect.playFrom(appContext.no2("outletPipe", "icon").ml(0.5f, 0.5f));
                S6T();
            }
        });
    }

    @Override
    public void no2(Object[] argumentList) {
        super.no2(argumentList);
        // With fewer than two arguments, offlineSeconds and ballCount keep their current values (0
        // on a new page).
        if (argumentList == null || argumentList.length < 2) {
            return;
        }

        // The casts expect boxed Integers. Any other type throws ClassCastException.
        offlineSeconds = (int) argumentList[0];
        ballCount = (int) argumentList[1];

    }

    @Override
    protected void xp1Kqi8() {
        Y7eE closeButton = (Y7eE) no2("m_btnClose");
        closeButton.no2((Y7eE.no2) event -> OfflineRevenuePage.this.S6T());

        Y7eE claimButton = (Y7eE) no2("m_btnClaim");
        claimButton.no2((Y7eE.no2) event -> OfflineRevenuePage.this.S6T());
        Y7eE claimX2Button = (Y7eE) no2("m_btnClaimX2");
        claimX2Button.no2(event-> {
            if (claimX2Button.f306U79() == 1) {
                context.reporter.analytics.trackAdClick(AdPointId.Video_OfflineRevenue);
            }
            game.ads.showVideo(AdPointId.Video_OfflineRevenue);
        }, 1f);

    }

    @Override
    protected void EdVpO5e() {
        final MainScene appContext = (MainScene) x848.xp1Kqi8();
        // The single reward is paid only when the video did not already pay double.
        if (!videoRewarded) {
            appContext.ballFlyEffect.playFrom(appContext.no2("outletPipe", "icon").ml(0.5f, 0.5f));
            context.gameLogic.addBalls(ballCount);
        }
        super.EdVpO5e();
    }

    @Override
    public void zbp1Z() {
        // Removes listeners registered with this page as owner, so a later video reward can no
        // longer add balls for a closed page.
        context.removeListeners(this);
        super.zbp1Z();
    }

    @Override
    public boolean f306U79() {
        S6T();
        return true;
    }
}
