/*
 * A floating lucky-package sprite. On entering the stage it tells its controller it appeared, then
 * fades in, glides along three straight legs at 300 units per second, and fades out. Either the
 * end of that sequence or a touch sets autoDestroy, and the next onFrame closes the sprite: tweens
 * are killed, the controller is told the package disappeared, and the component is disposed. A
 * touch also opens the reward popup.
 */
package unnamed;

import com.badlogic.gdx.math.Vector2;
import com.draranex.core.GameContext;
import com.draranex.core.Player;

public class LuckyPackageDialog extends com.dradetra.ClickableComponent {
    private LuckyPackageController luckyPackage;
    private boolean closing;
    private float screenHeight;
    private float screenWidth;
    private boolean autoDestroy;
    private Player player;

    public LuckyPackageDialog() {
        gameRoot.loadPackage("res/sw_real_021.fui");
        addChildFromUrl("sw_real_021/幸运包裹");
    }

    /**
     * The closing flag makes the teardown run once, even though autoDestroy stays true on every
     * later frame.
     */
    private void closeIfNeeded() {
        if (closing) return;
        killAllTweens();
        closing = true;
        luckyPackage.onPackageDisappeared();
        dispose();
    }

    /**
     * Each leg's duration is its distance divided by the speed, so a 600-unit leg takes 2 seconds.
     * The logged total covers only the three moves and leaves out the two 0.3 s fades.
     */
    private void playShowAnimation() {
        Vector2 startPos = new Vector2(getWidth() * 0.5f + 20, screenHeight * 0.8f);
        Vector2 rightSidePos = new Vector2(screenWidth - getWidth() * 0.5f, screenHeight * 0.55f);
        Vector2 leftSidePos = new Vector2(getWidth() * 0.5f + 20, 200);
        Vector2 endPos = new Vector2(screenWidth - getWidth() * 0.5f - 50, screenHeight - getHeight() * 0.5f - 20);

        float speed = 300f;
        float duration1 = Vector2.dst(startPos.x, startPos.y, rightSidePos.x, rightSidePos.y) / speed;
        float duration2 = Vector2.dst(rightSidePos.x, rightSidePos.y, leftSidePos.x, leftSidePos.y) / speed;
        float duration3 = Vector2.dst(leftSidePos.x, leftSidePos.y, endPos.x, endPos.y) / speed;

        com.dradetra.GuiUtils.log("LuckyPackage", "on LuckyPackage Show.  time = " + (duration1 + duration2 + duration3));

        // The sprite starts fully transparent at the start point, so the first fade of the
        // sequence brings it in.
        setPosition(startPos);
        setAlpha(0f);

        addTween(com.dradetra.tween.Tweens.sequence(
                com.dradetra.tween.Tweens.fadeTo(0.3f, 1.0f),
                com.dradetra.tween.Tweens.moveTo(duration1, rightSidePos.x, rightSidePos.y),
                com.dradetra.tween.Tweens.moveTo(duration2, leftSidePos.x, leftSidePos.y),
                com.dradetra.tween.Tweens.moveTo(duration3, endPos.x, endPos.y),
                com.dradetra.tween.Tweens.fadeTo(0.3f, 0f),
                com.dradetra.tween.Tweens.call(() -> {
                    com.dradetra.GuiUtils.log("LuckyPackage", "time out, auto destroy");
                    autoDestroy = true;
                })
        ));
    }

    @Override
    protected void onEnterStage() {
        super.onEnterStage();
        // The player and controller are first read here, so closeIfNeeded depends on onEnterStage
        // having run before it.
        player = ((GameContext) gameRoot).player;
        luckyPackage = player.spinActivity.luckyPackage;
        setPivotAndVisible(0.5f, 0.5f, true);
        screenWidth = gameRoot.getWidth();
        screenHeight = gameRoot.getHeight();
        luckyPackage.onPackageAppeared();
        playShowAnimation();
        registerUpdateNode();
    }

    @Override
    public boolean acceptsTouch(com.dradetra.TouchEvent target) {
        // A touch only flags destruction; the actual close waits for the next onFrame to see
        // autoDestroy.
        gameRoot.getCurrentScene().openPopup(LuckyPackageRewardDialog.class);
        autoDestroy = true;
        com.dradetra.GuiUtils.log("LuckyPackage", "on Click, destroy");
        return super.acceptsTouch(target);
    }

    @Override
    public void onFrame(float deltaTime) {
        super.onFrame(deltaTime);
        if (autoDestroy) {
            closeIfNeeded();
        }
    }
}
