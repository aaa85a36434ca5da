package unnamed;

public class RewardPopup extends BasePresenter {
    private int rewardCount;
    private float rewardAmount;
    private boolean showEffect;
    private SpinActivityManager view;

    public RewardPopup() {
        AppConfig.loadPackage("res/sw_real_021.fui");
        this.loadComponent("sw_real_021/领取奖励弹窗");
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        this.view.sendEvent(7, rewardCount, rewardAmount);
        if (this.showEffect) {
            PopupManager.open(FollowUpPopup.class, new Object[]{2});
        }
    }

    @Override
    protected void onShown() {
        SpinActivityManager.PrizeDisplayInfo prizeDisplay = (this.view = ApiEventBridge.instance).buildPrizeDisplay(this.rewardCount);
        this.setTitle(prizeDisplay.name);
        this.getChildByPath("icon").onText(prizeDisplay.iconPath);
        this.getChildByPath("iconChip").onText(prizeDisplay.chipIconPath);
        AppConfig.sound.playSound("sw_real_021/sound/碎片弹窗_1");
    }

    @Override
    public void setArguments(Object[] args) {
        super.setArguments(args);
        this.rewardCount = (Integer) args[0];
        this.rewardAmount = (Float) args[1];
        if (args.length > 2) {
            this.showEffect = (Boolean) args[2];
        }
    }

    @Override
    protected void buildContent() {
        ((com.dradetra.Y7eE) this.getChildByPath("m_btnClaim"))
                .no2((com.dradetra.Y7eE.no2) e -> this.hide());
    }
}
