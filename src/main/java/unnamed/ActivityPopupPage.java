/*
 * Loads the popup's UI package and adds its view. On each show, it fills a progress bar and a
 * title from the spin activity's reward gate and the player's cash coins, then reports a
 * locked-gift event. The close button only hides the popup.
 */
package unnamed;

public class ActivityPopupPage extends BasePresenter {
    public ActivityPopupPage() {
        gameRoot.loadPackage("res/sw_real_021.fui");
        addChildFromUrl("sw_real_021/\u6d3b\u52a8\u9884\u544a\u5f39\u7a97");

    }

    @Override
    protected void onShown() {
        com.dradetra.ProgressBar progressBar = (com.dradetra.ProgressBar) getChildByPath("bar");
        com.dradetra.TextLabel title = (com.dradetra.TextLabel) getChildByPath("title");
        int activityId = player.spinActivity.rewardGate.getStartCondition();
        int threshold = player.spinActivity.rewardGate.getCashThreshold(activityId);
        // Only start conditions 1 to 3 update the bar; any other condition leaves it as it was.
        // For example, 250000 coins with a threshold of 50 gives a value of 250000 / 500000 = 0.5
        // and the title "25/50".
        if (activityId == 1 || activityId == 2 || activityId == 3) {
            progressBar.setValue(player.gameLogic.getCashCoin() * 1.0f / (threshold * 10000));
            progressBar.setTitle(player.gameLogic.getCashCoin() / 10000L + "/" + threshold);
        }
        // The title's count is set from the threshold whatever the start condition is.
        title.setVar("count", threshold);
        title.applyVars();
        player.spinActivity.eventTracker.reportGiftLocked();
    }

    @Override
    protected void buildContent() {
        com.dradetra.ClickableComponent btnClose = (com.dradetra.ClickableComponent) getChildByPath("m_btnClose");
        btnClose.addClickListener(e -> hide());
    }

}
