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
        int activityId = store.spinActivity.ticketController.getStartCondition();
        int threshold = store.spinActivity.ticketController.getCashThreshold(activityId);
        if (activityId == 1 || activityId == 2 || activityId == 3) {
            progressBar.setValue(store.gameLogic.getCashCoin() * 1.0f / (threshold * 10000));
            progressBar.setTitle(store.gameLogic.getCashCoin() / 10000L + "/" + threshold);
        }
        title.setVar("count", threshold);
        title.applyVars();
        store.spinActivity.dataBinder.reportGiftLocked();
    }

    @Override
    protected void buildContent() {
        com.dradetra.ClickableComponent btnClose = (com.dradetra.ClickableComponent) getChildByPath("m_btnClose");
        btnClose.addClickListener(e -> hide());
    }

}
