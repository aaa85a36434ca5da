package unnamed;

import com.dradetra.LZ1mK8T;
import com.dradetra.Y7eE;

/**
 * The mystery letter reward popup (MainScene.openPopup with type 1000 + letter number): shows the
 * won letter's card and records the win. Close, Claim and the back key close it.
 */
public class TipsRewardPanel extends BasePresenter {
    private int letter;

    public TipsRewardPanel() {
        x848.x848("res/splinko_tips_reward.fui");
        setMode(1);
        T31CSh("tips_reward/奖励-字母页面");
    }

    @Override
    public void setArguments(Object[] args) {
        super.setArguments(args);
        if (args != null && args.length > 0) {
            letter = (int) args[0] % 1000;
        }
        store.userData.recordWin(1000 + letter);
    }

    @Override
    protected void onShown() {
        ((LZ1mK8T) no2("icon")).B437x6("res/img/adc/" + (char) ('a' + letter - 1) + ".png");
        x848.G3BG.T31CSh("tips_reward/sound_字母弹窗");
    }

    @Override
    protected void buildContent() {
        ((Y7eE) no2("m_btnClose")).no2(e -> hide());
        ((Y7eE) no2("m_btnClaim")).no2(e -> hide());
    }

    @Override
    public boolean onBackPressed() {
        hide();
        return true;
    }
}
