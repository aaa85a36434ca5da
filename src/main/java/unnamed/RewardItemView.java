package unnamed;

/**
 * Shows one prize entry of a spin activity. On entering the stage, it binds the progress bar and
 * icon button from its layout and fills the icon, title, progress and count text from the model.
 * It then refreshes whenever the model fires callback type 1. Tapping the icon reports the gift
 * count, then opens an exchange dialog for a complete prize or a preview page otherwise.
 */
public class RewardItemView extends com.dradetra.DisplayObject {

    private int itemIndex;
    private SpinActivityManager rewardModel;
    private com.dradetra.ProgressBar progressBar;
    private com.dradetra.ClickableComponent iconButton;

    public RewardItemView(SpinActivityManager model, int idx) {
        addChildFromUrl("sw_real_021/奖品item");
        this.rewardModel = model;
        this.itemIndex = idx;
    }

    /**
     * Depends on onEnterStage having bound progressBar; it rebuilds display info on each call.
     */
    private void refreshItem() {
        SpinActivityManager.PrizeDisplayInfo display = rewardModel.buildPrizeDisplay(itemIndex);
        progressBar.setValue(display.progress);
        progressBar.setTitle(display.countText);
    }

    @Override
    protected void onEnterStage() {
        super.onEnterStage();

        progressBar = (com.dradetra.ProgressBar) getChildByPath(new String[]{"bar"});
        iconButton = (com.dradetra.ClickableComponent) getChildByPath(new String[]{"iconBtn"});

        SpinActivityManager.PrizeDisplayInfo info = rewardModel.buildPrizeDisplay(itemIndex);
        iconButton.setIcon(info.iconPath);
        setTitle(info.name);
        refreshItem();

        // The prize-complete check runs at tap time, so the choice of popup follows the current
        // model state.
        iconButton.addClickListener(e -> {
            rewardModel.eventTracker.reportGiftCount(itemIndex, rewardModel.getPrizeCount(itemIndex));
            if (rewardModel.isPrizeComplete(itemIndex)) {
                gameRoot.getCurrentScene().openPopup(RewardExchangeDialog.class, rewardModel, itemIndex);
            } else {
                gameRoot.getCurrentScene().openPopup(RewardPreviewPage.class, rewardModel, itemIndex);
            }
        });

        // Registered with this view as owner, so onDispose can remove it through
        // removeListeners(this).
        rewardModel.addCallback(this, 1, params -> refreshItem());
    }

    @Override
    protected void onDispose() {
        super.onDispose();
        rewardModel.removeListeners(this);
    }
}
