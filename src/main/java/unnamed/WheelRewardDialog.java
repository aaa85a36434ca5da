/*
 * Full-screen popup for one wheel prize, whose id comes from the constructor. On entering the
 * stage it selects the prize's controller page, fades and bounce-scales the icon in, fades the
 * background toward half opacity, schedules a removal tween at 1.5 s, and spawns two fire particle
 * bursts.
 */
package unnamed;

import com.draranex.core.GameContext;
import com.dradetra.tween.EaseType;

public class WheelRewardDialog extends com.dradetra.ClickableComponent {
    private com.dradetra.PackageImage bgView;
    private com.dradetra.IconLoader iconView;
    private int rewardId;
    private GameContext game;


    public WheelRewardDialog(int rewardId) {
        this.rewardId = rewardId;
        addChildFromUrl("main/转盘相关/转盘中奖页面");
        game = (GameContext) gameRoot;
    }


    private void playFireEffects() {
        for (int i = 0; i < 2; i++) {
            // The loop gives delays of 0 and 0.15 s. Each burst is centered horizontally at 30% of
            // the dialog's height and scaled by 1.8.
            float delay = i * 0.15f;
            addTween(com.dradetra.tween.Tweens.call(delay, () -> {
                com.dradetra.DisplayObject particle = new com.dradetra.ParticleEffectView("full_fire.plist");
                particle.setPosition(getWidth() * 0.5f, getHeight() * 0.3f);
                particle.setUniformScale(1.8f);
                addChild(particle);
            }));
        }
    }

    @Override
    protected void onEnterStage() {
        super.onEnterStage();
        iconView = (com.dradetra.IconLoader) getChildByPath(new String[]{"m_icon"});
        // The icon starts at 0.7 scale and fully transparent, and both 0.4 s tweens bring it to
        // full size and opacity.
        iconView.setUniformScale(0.7f);
        iconView.setAlpha(0f);
        iconView.addTween(com.dradetra.tween.Tweens.fadeTo(0.4f, 1.0f));
        iconView.addTween(com.dradetra.tween.Tweens.scaleTo(0.4f, 1.0f, EaseType.BounceOut));
        bgView = (com.dradetra.PackageImage) getChildByPath(new String[]{"bg"});
        bgView.setSize(gameRoot.getWidth(), gameRoot.getHeight());
        bgView.addTween(com.dradetra.tween.Tweens.fadeTo(0.3f, 0.5f));
        // The page name is the id as text, so an id of 3 selects page "3" of the "rewardId"
        // controller.
        controllers.setPage("rewardId", rewardId + "");
        setSize(gameRoot.getWidth(), gameRoot.getHeight());
        addTween(com.dradetra.tween.Tweens.remove(1.5f));
        playFireEffects();
    }

    @Override
    protected void onDispose() {
        super.onDispose();

    }
}
