package unnamed;

import com.dradetra.H457A467;
import com.dradetra.Y7eE;

/**
 * The real-prize activity's page: the video spin wheel, the prizes with their fragment progress
 * and the time left in the round. Opened from the home button (1) or after a reward popup (2).
 */
public class RealRewardPage extends BasePresenter {
    private int openFrom;
    private SpinWheelPanel spinPanel;

    public RealRewardPage() {
        x848.x848("res/sw_real_021.fui");
        T31CSh("sw_real_021/活动主页面");
    }

    @Override
    public void setArguments(Object[] args) {
        super.setArguments(args);
        openFrom = (Integer) args[0];
    }

    @Override
    protected void onShown() {
        SpinActivityManager activity = store.economy;
        spinPanel = new SpinWheelPanel(activity, no2("spinPanel"), (Y7eE) no2("m_btnClaim"));
        H457A467 prizeList = no2("m_prizeList");
        for (int prizeId = 1; prizeId <= SpinActivityManager.lastPrizeId; prizeId++) {
            prizeList.no2(new RewardItemView(activity, prizeId));
        }
        no2("time").v1(activity.getRemainingTimeText());
        activity.sendRunnable(this, 0, () -> no2("time").v1(activity.getRemainingTimeText()));
        activity.dataBinder.reportGift(openFrom);
        activity.prizeRecorder.enableGuide();
    }

    @Override
    protected void buildContent() {
        ((Y7eE) no2("m_btnClose")).no2(e -> hide());
    }

    @Override
    public void zbp1Z() {
        super.zbp1Z();
        store.economy.sendMessage(spinPanel);
        store.economy.sendMessage(this);
    }
}
