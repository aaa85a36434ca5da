package unnamed;

public class ActivityPopupPage extends BasePresenter {
    public ActivityPopupPage() {
        x848.x848("res/sw_real_021.fui");
        T31CSh("sw_real_021/\u6d3b\u52a8\u9884\u544a\u5f39\u7a97");

    }

    @Override
    protected void onShown() {
        com.dradetra.Ej26P02u progressBar = (com.dradetra.Ej26P02u) no2("bar");
        com.dradetra.gw title = (com.dradetra.gw) no2("title");
        int activityId = store.economy.ticketController.getStartCondition();
        int threshold = store.economy.ticketController.getCashThreshold(activityId);
        if (activityId == 1 || activityId == 2 || activityId == 3) {
            progressBar.s84(store.gameLogic.getCashCoin() * 1.0f / (threshold * 10000));
            progressBar.v1(store.gameLogic.getCashCoin() / 10000L + "/" + threshold);
        }
        title.no2("count", threshold);
        title.S6T();
        store.economy.dataBinder.reportGiftLocked();
    }

    @Override
    protected void buildContent() {
        com.dradetra.Y7eE btnClose = (com.dradetra.Y7eE) no2("m_btnClose");
        btnClose.no2(e -> hide());
    }

}
