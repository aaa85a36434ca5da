package unnamed;

import com.dradetra.Y7eE;

/**
 * The mystery popup when the mystery item held no reward (MainScene.openPopup type 0). Close and
 * the back key close it.
 */
public class HomePopup extends BasePresenter {
    public HomePopup() {
        x848.x848("res/splinko_tips_reward.fui");
        setMode(1);
        T31CSh("tips_reward/奖励-无奖励页面");
    }

    @Override
    protected void onShown() {
    }

    @Override
    protected void buildContent() {
        ((Y7eE) no2("m_btnClose")).no2(e -> hide());
    }

    @Override
    public boolean onBackPressed() {
        hide();
        return true;
    }
}
