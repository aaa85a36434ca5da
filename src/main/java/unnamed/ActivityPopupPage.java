package unnamed;

public class ActivityPopupPage extends FairyPage {
    public ActivityPopupPage() {
        AppConfig.loadPackage("res/sw_real_021.fui");
        setComponentName("sw_real_021/\u6d3b\u52a8\u9884\u544a\u5f39\u7a97");

    }

    @Override
    protected void onShown() {
        com.dradetra.Ej26P02u guiItem = (com.dradetra.Ej26P02u) getChildByPath("bar");
        com.dradetra.gw title = (com.dradetra.gw) getChildByPath("title");
        int activityId = GameData.managers.activityManager.getActivityId();
        int set = GameData.managers.activityManager.getTargetCount(activityId);
        if (activityId == 1 || activityId == 2 || activityId == 3) {
            guiItem.s84(GameData.player.getPhp() * 1.0f / (set * 10000));
            guiItem.v1(GameData.player.getPhp() / 10000L + "/" + set);
        }
        title.no2("count", set);
        title.S6T();
        GameData.managers.sdk.onPopupShown();
    }

    @Override
    protected void buildContent() {
        com.dradetra.Y7eE btnClose = (com.dradetra.Y7eE) getChildByPath("m_btnClose");
        btnClose.no2((com.dradetra.Y7eE.no2) e -> hide());
    }

}
