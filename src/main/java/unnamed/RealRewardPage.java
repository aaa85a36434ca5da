/*
 * Showing the page follows a fixed order. setArguments stores where it was opened from. onShown
 * builds the spin wheel panel and one RewardItemView per prize id, fills in the remaining time and
 * registers a listener that keeps it current, then reports the opening and enables the lucky
 * package. onDispose removes the listeners registered under the spin panel and under the page
 * itself.
 */
package unnamed;

import com.dradetra.DisplayObject;
import com.dradetra.ClickableComponent;

/**
 * The real-prize activity's page: the video spin wheel, the prizes with their fragment progress
 * and the time left in the round. Opened from the home button (1) or after a reward popup (2).
 */
public class RealRewardPage extends BasePresenter {
    private int openFrom;
    private SpinWheelPanel spinPanel;

    public RealRewardPage() {
        gameRoot.loadPackage("res/sw_real_021.fui");
        addChildFromUrl("sw_real_021/活动主页面");
    }

    @Override
    public void setArguments(Object[] args) {
        super.setArguments(args);
        // args[0] must be an Integer; it is later passed to reportGift.
        openFrom = (Integer) args[0];
    }

    @Override
    protected void onShown() {
        SpinActivityManager activity = player.spinActivity;
        spinPanel = new SpinWheelPanel(activity, getChildByPath("spinPanel"), (ClickableComponent) getChildByPath("m_btnClaim"));
        DisplayObject prizeList = getChildByPath("m_prizeList");
        // Prize ids run from 1 up to and including lastPrizeId.
        for (int prizeId = 1; prizeId <= SpinActivityManager.lastPrizeId; prizeId++) {
            prizeList.addChild(new RewardItemView(activity, prizeId));
        }
        getChildByPath("time").setTitle(activity.getRemainingTimeText());
        // The listener is registered with this page as owner, which is what removeListeners(this)
        // in onDispose drops.
        activity.addListener(this, 0, () -> getChildByPath("time").setTitle(activity.getRemainingTimeText()));
        activity.eventTracker.reportGift(openFrom);
        activity.luckyPackage.enablePackage();
    }

    @Override
    protected void buildContent() {
        ((ClickableComponent) getChildByPath("m_btnClose")).addClickListener(e -> hide());
    }

    @Override
    public void onDispose() {
        super.onDispose();
        player.spinActivity.removeListeners(spinPanel);
        player.spinActivity.removeListeners(this);
    }
}
