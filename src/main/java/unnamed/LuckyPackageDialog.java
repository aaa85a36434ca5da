package unnamed;

import com.badlogic.gdx.math.Vector2;
import com.draranex.core.GameContext;
import com.draranex.core.Player;

public class LuckyPackageDialog extends com.dradetra.Y7eE {
    private LuckyPackageController luckyPackage;
    private boolean closing;
    private float screenHeight;
    private float screenWidth;
    private boolean autoDestroy;
    private Player player;

    public LuckyPackageDialog() {
        x848.x848("res/sw_real_021.fui");
        T31CSh("sw_real_021/幸运包裹");
    }

    private void closeIfNeeded() {
        if (closing) return;
        FvLymO2();
        closing = true;
        luckyPackage.onPackageDisappeared();
        B437x6();
    }

    private void playShowAnimation() {
        Vector2 startPos = new Vector2(E5H0020Y() * 0.5f + 20, screenHeight * 0.8f);
        Vector2 rightSidePos = new Vector2(screenWidth - E5H0020Y() * 0.5f, screenHeight * 0.55f);
        Vector2 leftSidePos = new Vector2(E5H0020Y() * 0.5f + 20, 200);
        Vector2 endPos = new Vector2(screenWidth - E5H0020Y() * 0.5f - 50, screenHeight - HM() * 0.5f - 20);

        float speed = 300f;
        float duration1 = Vector2.dst(startPos.x, startPos.y, rightSidePos.x, rightSidePos.y) / speed;
        float duration2 = Vector2.dst(rightSidePos.x, rightSidePos.y, leftSidePos.x, leftSidePos.y) / speed;
        float duration3 = Vector2.dst(leftSidePos.x, leftSidePos.y, endPos.x, endPos.y) / speed;

        com.dradetra.qDk40E.no2("LuckyPackage", "on LuckyPackage Show.  time = " + (duration1 + duration2 + duration3));

        xu5s57Ba(startPos);
        setAlpha(0f);

        T31CSh(com.dradetra.tween.S0.no2(
                com.dradetra.tween.S0.no2(0.3f, 1.0f),
                com.dradetra.tween.S0.T31CSh(duration1, rightSidePos.x, rightSidePos.y),
                com.dradetra.tween.S0.T31CSh(duration2, leftSidePos.x, leftSidePos.y),
                com.dradetra.tween.S0.T31CSh(duration3, endPos.x, endPos.y),
                com.dradetra.tween.S0.no2(0.3f, 0f),
                com.dradetra.tween.S0.no2(() -> {
                    com.dradetra.qDk40E.no2("LuckyPackage", "time out, auto destroy");
                    autoDestroy = true;
                })
        ));
    }

    @Override
    protected void Kq79hnU6() {
        super.Kq79hnU6();
        player = ((GameContext) x848).player;
        luckyPackage = player.economy.prizeRecorder;
        setPivotAndVisible(0.5f, 0.5f, true);
        screenWidth = x848.E5H0020Y();
        screenHeight = x848.HM();
        luckyPackage.onPackageAppeared();
        playShowAnimation();
        whe();
    }

    @Override
    public boolean no2(com.dradetra.jzP target) {
        x848.xp1Kqi8().no2(LuckyPackageRewardDialog.class);
        autoDestroy = true;
        com.dradetra.qDk40E.no2("LuckyPackage", "on Click, destroy");
        return super.no2(target);
    }

    @Override
    public void x848(float deltaTime) {
        super.x848(deltaTime);
        if (autoDestroy) {
            closeIfNeeded();
        }
    }
}
