/*
 * setArguments takes the popup type, keeps its letter number and records the win at once, so every
 * call records again. onShown then shows that letter's image and plays the letter sound.
 */
package unnamed;

import com.dradetra.IconLoader;
import com.dradetra.ClickableComponent;

/**
 * The mystery letter reward popup (MainScene.openPopup with type 1000 + letter number): shows the
 * won letter's card and records the win. Close, Claim and the back key close it.
 */
public class TipsRewardPanel extends BasePresenter {
    private int letter;

    public TipsRewardPanel() {
        gameRoot.loadPackage("res/splinko_tips_reward.fui");
        setMode(1);
        addChildFromUrl("tips_reward/奖励-字母页面");
    }

    @Override
    public void setArguments(Object[] args) {
        super.setArguments(args);
        if (args != null && args.length > 0) {
            // Type 1003 gives letter 3. Without arguments the letter keeps its previous value, 0
            // for a new panel, and the win is still recorded.
            letter = (int) args[0] % 1000;
        }
        player.mystery.recordWin(1000 + letter);
    }

    @Override
    protected void onShown() {
        ((IconLoader) getChildByPath("icon")).setIcon("res/img/adc/" + (char) ('a' + letter - 1) + ".png");
        gameRoot.audio.playSound("tips_reward/sound_字母弹窗");
    }

    @Override
    protected void buildContent() {
        ((ClickableComponent) getChildByPath("m_btnClose")).addClickListener(e -> hide());
        ((ClickableComponent) getChildByPath("m_btnClaim")).addClickListener(e -> hide());
    }

    @Override
    public boolean onBackPressed() {
        hide();
        return true;
    }
}
