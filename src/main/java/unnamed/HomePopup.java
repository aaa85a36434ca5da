/*
 * Loads its package before adding content whose URL points into it. onShown does nothing, and
 * buildContent only wires Close.
 */
package unnamed;

import com.dradetra.ClickableComponent;

/**
 * The mystery popup when the mystery item held no reward (MainScene.openPopup type 0). Close and
 * the back key close it.
 */
public class HomePopup extends BasePresenter {
    public HomePopup() {
        gameRoot.loadPackage("res/splinko_tips_reward.fui");
        setMode(1);
        addChildFromUrl("tips_reward/奖励-无奖励页面");
    }

    @Override
    protected void onShown() {
    }

    @Override
    protected void buildContent() {
        ((ClickableComponent) getChildByPath("m_btnClose")).addClickListener(e -> hide());
    }

    @Override
    public boolean onBackPressed() {
        hide();
        // Returning true marks the back key as handled.
        return true;
    }
}
