package unnamed;

public class RewardPopup extends BasePresenter {
    private int prizeId;
    private float rewardAmount;
    private boolean showEffect;
    private SpinActivityManager activity;

    public RewardPopup() {
        x848.x848("res/sw_real_021.fui");
        this.T31CSh("sw_real_021/领取奖励弹窗");
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        this.activity.sendEvent(7, prizeId, rewardAmount);
        if (this.showEffect) {
            presenterConfig.no2(RealRewardPage.class, 2);
        }
    }

    @Override
    protected void onShown() {
        SpinActivityManager.PrizeDisplayInfo prizeDisplay = (this.activity = store.economy).buildPrizeDisplay(this.prizeId);
        this.v1(prizeDisplay.name);
        this.no2("icon").B437x6(prizeDisplay.iconPath);
        this.no2("iconChip").B437x6(prizeDisplay.chipIconPath);
        x848.G3BG.T31CSh("sw_real_021/sound/碎片弹窗_1");
    }

    @Override
    public void setArguments(Object[] args) {
        super.setArguments(args);
        this.prizeId = (Integer) args[0];
        this.rewardAmount = (Float) args[1];
        if (args.length > 2) {
            this.showEffect = (Boolean) args[2];
        }
    }

    @Override
    protected void buildContent() {
        ((com.dradetra.Y7eE) this.no2("m_btnClaim"))
                .no2(e -> this.hide());
    }
}
