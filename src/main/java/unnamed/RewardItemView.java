package unnamed;

public class RewardItemView extends com.dradetra.H457A467 {

    private int itemIndex;
    private SpinActivityManager rewardModel;
    private com.dradetra.Ej26P02u progressBar;
    private com.dradetra.Y7eE iconButton;

    public RewardItemView(SpinActivityManager model, int idx) {
        T31CSh("sw_real_021/奖品item");
        this.rewardModel = model;
        this.itemIndex = idx;
    }

    private void refreshItem() {
        SpinActivityManager.PrizeDisplayInfo display = rewardModel.buildPrizeDisplay(itemIndex);
        progressBar.s84(display.progress);
        progressBar.v1(display.countText);
    }

    @Override
    protected void Kq79hnU6() {
        super.Kq79hnU6();

        progressBar = (com.dradetra.Ej26P02u) no2(new String[]{"bar"});
        iconButton = (com.dradetra.Y7eE) no2(new String[]{"iconBtn"});

        SpinActivityManager.PrizeDisplayInfo info = rewardModel.buildPrizeDisplay(itemIndex);
        iconButton.B437x6(info.iconPath);
        v1(info.name);
        refreshItem();

        iconButton.no2(e -> {
            rewardModel.dataBinder.reportGiftCount(itemIndex, rewardModel.getPrizeCount(itemIndex));
            if (rewardModel.isPrizeComplete(itemIndex)) {
                x848.xp1Kqi8().no2(RewardExchangeDialog.class, rewardModel, itemIndex);
            } else {
                x848.xp1Kqi8().no2(RewardPreviewPage.class, rewardModel, itemIndex);
            }
        });

        rewardModel.sendCallback(this, 1, params -> refreshItem());
    }

    @Override
    protected void zbp1Z() {
        super.zbp1Z();
        rewardModel.sendMessage(this);
    }
}
