/*
 * Popup that shows a claimed prize and reports the claim when it closes. setArguments must run
 * first, storing the prize id, the amount and an optional effect flag. onShown fetches the prize's
 * display data from the player's spin activity and caches that activity. onHidden then posts event
 * 7 with the id and amount to the cached activity, and opens RealRewardPage when the flag is set.
 */
package unnamed;

public class RewardPopup extends BasePresenter {
    private int prizeId;
    private float rewardAmount;
    private boolean showEffect;
    private SpinActivityManager activity;

    public RewardPopup() {
        gameRoot.loadPackage("res/sw_real_021.fui");
        this.addChildFromUrl("sw_real_021/领取奖励弹窗");
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        this.activity.postEvent(7, prizeId, rewardAmount);
        if (this.showEffect) {
            mainScene.openPopup(RealRewardPage.class, 2);
        }
    }

    @Override
    protected void onShown() {
        // The activity is cached here because onHidden uses this field, so onShown has to run
        // before the popup is hidden.
        SpinActivityManager.PrizeDisplayInfo prizeDisplay = (this.activity = player.spinActivity).buildPrizeDisplay(this.prizeId);
        this.setTitle(prizeDisplay.name);
        this.getChildByPath("icon").setIcon(prizeDisplay.iconPath);
        this.getChildByPath("iconChip").setIcon(prizeDisplay.chipIconPath);
        gameRoot.audio.playSound("sw_real_021/sound/碎片弹窗_1");
    }

    @Override
    public void setArguments(Object[] args) {
        super.setArguments(args);
        // args needs at least two elements, an Integer and then a Float. Without a third Boolean,
        // showEffect keeps its previous value, which is false on a new popup.
        this.prizeId = (Integer) args[0];
        this.rewardAmount = (Float) args[1];
        if (args.length > 2) {
            this.showEffect = (Boolean) args[2];
        }
    }

    @Override
    protected void buildContent() {
        ((com.dradetra.ClickableComponent) this.getChildByPath("m_btnClaim"))
                .addClickListener(e -> this.hide());
    }
}
