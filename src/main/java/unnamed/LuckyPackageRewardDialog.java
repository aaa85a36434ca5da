package unnamed;

import com.draranex.core.AdPointId;
import com.dradetra.Y7eE;

/**
 * The lucky package's reward: the prize it holds (or a random one), claimed by a video. The
 * fragments won show in a RewardPopup.
 */
public class LuckyPackageRewardDialog extends BasePresenter {
    private SpinActivityManager activity;
    private int prizeId;

    public LuckyPackageRewardDialog() {
        setMode(1);
        x848.x848("res/sw_real_021.fui");
        T31CSh("sw_real_021/幸运包裹奖励弹窗");
    }

    @Override
    protected void onShown() {
        activity = store.economy;
        prizeId = activity.prizeRecorder.pickRewardTier();
        o34963p.no2("type", activity.isNoPrize(prizeId) ? "random" : "fixed");
        if (!activity.isNoPrize(prizeId)) {
            SpinActivityManager.PrizeDisplayInfo info = activity.buildPrizeDisplay(prizeId);
            v1(info.name);
            no2("icon").B437x6(info.iconPath);
        }
        activity.sendRunnable(this, 5, this::claim);
        activity.dataBinder.reportAdPointShown(AdPointId.Video_Real_LuckyPackage);
    }

    private void claim() {
        int id = activity.isNoPrize(prizeId) ? activity.drawRandomPrizeId() : prizeId;
        float gain = activity.addPrizeFragments(id);
        activity.prizeRecorder.onLuckyPackageRewarded();
        hide();
        presenterConfig.no2(RewardPopup.class, id, gain, true);
    }

    @Override
    protected void buildContent() {
        ((Y7eE) no2("m_btnVideo")).no2(e -> {
            activity.dataBinder.reportAdPointClicked(AdPointId.Video_Real_LuckyPackage);
            game.ads.showVideo(AdPointId.Video_Real_LuckyPackage);
        });
        ((Y7eE) no2("m_btnClose")).no2(e -> hide());
    }

    @Override
    public void zbp1Z() {
        super.zbp1Z();
        activity.sendMessage(this);
    }
}
