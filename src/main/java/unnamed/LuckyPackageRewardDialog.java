/*
 * On show it picks a prize id from the lucky package and sets the type page to random or fixed; a
 * fixed prize also shows its name and icon. It registers claim with the activity manager under 5
 * and removes its listeners on dispose. The video button only starts the ad, and the grant arrives
 * through that listener.
 */
package unnamed;

import com.draranex.core.AdPointId;
import com.dradetra.ClickableComponent;

/**
 * The lucky package's reward: the prize it holds (or a random one), claimed by a video. The
 * fragments won show in a RewardPopup.
 */
public class LuckyPackageRewardDialog extends BasePresenter {
    private SpinActivityManager activity;
    private int prizeId;

    public LuckyPackageRewardDialog() {
        setMode(1);
        gameRoot.loadPackage("res/sw_real_021.fui");
        addChildFromUrl("sw_real_021/幸运包裹奖励弹窗");
    }

    @Override
    protected void onShown() {
        activity = player.spinActivity;
        prizeId = activity.luckyPackage.pickPrizeId();
        controllers.setPage("type", activity.isNoPrize(prizeId) ? "random" : "fixed");
        if (!activity.isNoPrize(prizeId)) {
            SpinActivityManager.PrizeDisplayInfo info = activity.buildPrizeDisplay(prizeId);
            setTitle(info.name);
            getChildByPath("icon").setIcon(info.iconPath);
        }
        activity.addListener(this, 5, this::claim);
        activity.eventTracker.reportAdPointShown(AdPointId.Video_Real_LuckyPackage);
    }

    private void claim() {
        // A no-prize pick is replaced by a random draw only at claim time, so the random prize is
        // unknown until after the video.
        int id = activity.isNoPrize(prizeId) ? activity.drawRandomPrizeId() : prizeId;
        float gain = activity.addPrizeFragments(id);
        activity.luckyPackage.onLuckyPackageRewarded();
        hide();
        // The popup receives the id actually granted and the fragment gain returned by
        // addPrizeFragments.
        mainScene.openPopup(RewardPopup.class, id, gain, true);
    }

    @Override
    protected void buildContent() {
        ((ClickableComponent) getChildByPath("m_btnVideo")).addClickListener(e -> {
            activity.eventTracker.reportAdPointClicked(AdPointId.Video_Real_LuckyPackage);
            game.ads.showVideo(AdPointId.Video_Real_LuckyPackage);
        });
        ((ClickableComponent) getChildByPath("m_btnClose")).addClickListener(e -> hide());
    }

    @Override
    public void onDispose() {
        super.onDispose();
        activity.removeListeners(this);
    }
}
