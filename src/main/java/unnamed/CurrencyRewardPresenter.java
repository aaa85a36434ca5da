package unnamed;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.draranex.core.GameContext;
import com.draranex.core.Player;
import com.draranex.core.PlayerEventType;
import com.dradetra.Bd9YHIj;
import com.dradetra.H457A467;
import com.dradetra.Mao7;
import com.dradetra.Y7eE;
import com.dradetra.gw;
import com.dradetra.qDk40E;
import com.dradetra.tween.EaseType;
import com.dradetra.tween.S0;

public class CurrencyRewardPresenter {
    private final GameContext game;
    private int pendingBalls;
    private int pendingGold;
    private int pendingCash;
    private Timer cashTimer = new Timer(1);
    private Timer goldTimer = new Timer(1);
    private Timer amazonTimer = new Timer(1);
    private Timer ballTimer = new Timer(1);
    private final Player player;
    private int pendingAmazonGold;
    private HeaderView panel;
    private final Y7eE cashLabel;
    private final Y7eE goldLabel;
    private final Y7eE amazonLabel;
    private final gw ballCountLabel;
    private final MainScene mainScene;
    private Y7eE shareRewardTarget;

    public CurrencyRewardPresenter(MainScene screen, HeaderView panel) {
        this.game = panel.game;
        this.mainScene = screen;
        this.player = game.player;
        this.panel = panel;
        this.cashLabel = (Y7eE) panel.no2(new String[]{"m_btnCash"});
        this.goldLabel = (Y7eE) this.panel.no2(new String[]{"m_btnGold"});
        this.amazonLabel = (Y7eE) this.panel.no2(new String[]{"m_btnAmazon"});
        this.ballCountLabel = (gw) this.mainScene.no2(new String[]{"outletPipe", "countText"});
        this.refreshAll();
        this.cashTimer.setValue(this.player.gameLogic.getCashCoin());
        this.goldTimer.setValue(this.player.gameLogic.getGold().T31CSh());
        this.amazonTimer.setValue(this.player.gameLogic.getAmazonGold());
        this.ballTimer.setValue(this.player.gameLogic.getBallCount());

        player.addListener(this, PlayerEventType.OnCashChanged, () -> {
            if (pendingCash == 0) onCashChanged();
        });
        player.addListener(this, PlayerEventType.OnGoldChanged, () -> {
            if (pendingGold == 0) onGoldChanged();
        });
        player.addListener(this, PlayerEventType.OnAmazonGoldChanged, () -> {
            if (pendingAmazonGold == 0) onAmazonGoldChanged();
        });
        player.addListener(this, PlayerEventType.OnBallCountChanged, () -> {
            if (pendingBalls == 0) onBallCountChanged();
        });

        player.addCallbackSecondary(this, PlayerEventType.OnCashChangedAni, (args) ->
                animateCashGain(args.length > 0 ? (Long)args[0] : 0));
        player.addCallbackSecondary(this, PlayerEventType.OnGoldChangedAni, (args) ->
                animateGoldGain(args.length > 0 ? (Long)args[0] : 0));
        player.addCallbackSecondary(this, PlayerEventType.OnAmazonGoldChangedAni, (args) ->
                animateAmazonGain(args.length > 0 ? (Long)args[0] : 0));
        player.addCallbackSecondary(this, PlayerEventType.OnBallCountChangedAni, (args) ->
                animateBallGain(args.length > 0 ? (Integer)args[0] : 0));
        player.addCallback(this, PlayerEventType.OnShareRewardChangedAni, (args) -> {
            if (args.length > 0) {
                this.animateShareReward((Long)args[0]);
            }
        });
        player.addListener(this, PlayerEventType.onEnterForeground, () -> {
            player.timers.no2(0.2f, () -> {
                if (pendingCash == 0) onCashChanged();
                if (pendingGold == 0) onGoldChanged();
                if (pendingAmazonGold == 0) onAmazonGoldChanged();
                if (pendingBalls == 0) onBallCountChanged();
            });
        });
    }

    private void decrementGoldPending() {
        goldTimer.animateTo(player.gameLogic.getGold().T31CSh());
        --pendingGold;
    }

    private void onAmazonGoldChanged() {
        refreshAmazonGold();
    }

    private void decrementBallPending() {
        ballTimer.animateTo(player.gameLogic.getBallCount());
        --pendingBalls;
    }

    private void onBallCountChanged() {
        refreshBallCount();
    }

    private void decrementAmazonPending() {
        amazonTimer.animateTo(player.gameLogic.getAmazonGold());
        --pendingAmazonGold;
    }

    private void refreshCash() {
        long cash = player.gameLogic.getCashCoin();
        cashTimer.setValue(cash);
        this.panel.refreshCash();
    }

    private void onGoldChanged() {
        refreshGold();
    }

    private void onCashChanged() {
        refreshCash();
    }

    private void animateGoldGain(long finalGold) {
        playExpEffect(1);
        game.G3BG.T31CSh("main/sound/获得少量金币");

        int count = 20;
        pendingGold = pendingGold + count;
        H457A467 startTarget = mainScene;
        float startX = startTarget.E5H0020Y() * 0.5f;
        float startY = startTarget.HM() * 0.5f;
        spawnCoins(1, mainScene.topLayer, count, startX, startY, () -> {
            decrementGoldPending();
            if (pendingGold <= 0) {
                mainScene.topLayer.showFlyItem(goldLabel, new Mao7(finalGold).ml(), 1);
            }
        });
    }

    private void decrementCashPending() {
        cashTimer.animateTo(player.gameLogic.getCashCoin());
        --this.pendingCash;
    }

    private void refreshGold() {
        goldTimer.setValue(player.gameLogic.getGold().T31CSh());
        goldLabel.v1(player.gameLogic.getGoldText());
    }

    private void refreshBallCount() {
        int count = player.gameLogic.getBallCount();
        ballTimer.setValue(count);
        ballCountLabel.xu5s57Ba(count + "");
    }

    private void refreshAmazonGold() {
        int count = player.gameLogic.getAmazonGold();
        amazonTimer.setValue(count);
        amazonLabel.v1(count + "");
    }

    private void refreshAll() {
        refreshCash();
        refreshGold();
        refreshAmazonGold();
        refreshBallCount();
    }

    public void unbind() {
        player.removeListener(this);
    }

    private void animateAmazonGain(long finalGold) {
        int count = 10;
        pendingAmazonGold = pendingAmazonGold + count;

        H457A467 startTarget = mainScene;
        float startX = startTarget.E5H0020Y() * 0.5f;
        float startY = startTarget.HM() * 0.5f;
        spawnCoins(3, mainScene.topLayer, count, startX, startY, () -> {
            decrementAmazonPending();
        });
    }

    private void playExpEffect(int type) {
        H457A467 parent = mainScene.topLayer;
        Bd9YHIj effect = new Bd9YHIj(type == 2 ? "exp_cash.plist" : "exp_gold.plist");
        effect.xu5s57Ba(game.E5H0020Y() * 0.5f, game.HM() * 0.5f);
        parent.no2(effect);
        effect.T31CSh(S0.T31CSh(2.0f));
    }

    public void update(float delta) {
        if (cashTimer.isAnimating()) {
            cashTimer.update(delta);
            panel.refreshCash();
        }
        if (goldTimer.isAnimating()) {
            goldTimer.update(delta);
            long gold = goldTimer.getValue();
            goldLabel.v1(qDk40E.T31CSh(gold));
        }
        if (amazonTimer.isAnimating()) {
            amazonTimer.update(delta);
            long amazon = amazonTimer.getValue();
            amazonLabel.v1(amazon + "");
        }
        if (ballTimer.isAnimating()) {
            ballTimer.update(delta);
            long balls = ballTimer.getValue();
            ballCountLabel.xu5s57Ba(balls + "");
        }
    }

    private void animateCashGain(long finalCash) {
        playExpEffect(2);
        game.G3BG.T31CSh("main/sound/到账2");

        int count = 10;
        pendingCash = pendingCash + count;
        H457A467 startTarget = mainScene;
        float startX = startTarget.E5H0020Y() * 0.5f;
        float startY = startTarget.HM() * 0.5f;
        spawnCoins(2, mainScene.topLayer, count, startX, startY, () -> {
            decrementCashPending();
            if (pendingCash <= 0) {
                mainScene.topLayer.showFlyItem(cashLabel, TimeAndNumberFormat.formatMoney(finalCash), 2);
            }
        });
    }

    private void animateShareReward(long finalCash) {
        if (shareRewardTarget == null) return;

        playExpEffect(2);
        game.G3BG.T31CSh("main/sound/到账2");

        int count = 10;
        H457A467 startTarget = mainScene;
        float startX = startTarget.E5H0020Y() * 0.5f;
        float startY = startTarget.HM() * 0.5f;
        spawnCoins(4, mainScene.topLayer, count, startX, startY, () -> {
            if (finalCash > 0) {
                mainScene.topLayer.showFlyItem(shareRewardTarget, TimeAndNumberFormat.formatMoney(finalCash), 2, -150.0f);
            }
        });
    }

    public void setShareTarget(Y7eE target) {
        this.shareRewardTarget = target;
    }

    private void animateBallGain(int add) {
        int count = add;
        pendingBalls = pendingBalls + count;

        H457A467 startTarget = mainScene;
        float startX = startTarget.E5H0020Y() * 0.5f;
        float startY = startTarget.HM() * 0.5f;
        spawnCoins(5, mainScene.topLayer, count, startX, startY, () -> {
            decrementBallPending();
        });
    }

    public void spawnCoin(int type, H457A467 parent, float delay, float x, float y, Runnable onArrived) {
        if (parent == null) return;
        if (parent.o34963p == null) return;

        H457A467 child = new H457A467();
        parent.no2(child);

        H457A467 targetNode = null;
        String iconUrl = "main_com/icon/ico_usd";
        if (type == 1) {
            targetNode = panel.no2(new String[]{"m_btnGold", "icon"});
            iconUrl = "main_com/icon/ico_coin";
        } else if (type == 2) {
            targetNode = panel.no2(new String[]{"m_btnCash", "icon"});
        } else if (type == 3) {
            targetNode = panel.no2(new String[]{"m_btnAmazon", "icon"});
            iconUrl = "main_com/icon/ico_acard";
        } else if (type == 4) {
            targetNode = shareRewardTarget;
            if (targetNode == null) return;
        } else if (type == 5) {
            targetNode = mainScene.no2(new String[]{"outletPipe", "icon"});
            iconUrl = "main_com/icon/ball_yellow";
        } else {
            iconUrl = "";
        }
        if (targetNode == null) return;

        Vector2 targetPos = targetNode.ml(0.5f, 0.5f);
        targetPos = parent.T31CSh(targetPos.x, targetPos.y);
        child.getChild(iconUrl).setPivotAndVisible(0.5f, 0.5f, true);
        child.xu5s57Ba(x, y);
        // random direction in 20-degree steps, each axis with its own random distance
        float angle = MathUtils.random(18) * 20 * MathUtils.degRad;
        float xEndPos = x + MathUtils.cos(angle) * MathUtils.random(8, 25) * 10.0f;
        float yEndPos = y + MathUtils.sin(angle) * MathUtils.random(8, 25) * 6.0f;

        child.T31CSh(S0.no2(0.6f, () -> {
            com.dradetra.tween.no2 t = S0.no2(0.1f, () -> {
                if (!player.timers.T31CSh("RewardShock")) {
                    long[] pattern = { 0, 5, 10, 1 };
                    player.timers.no2(0.1f, () -> {}, "RewardShock");
                    player.context.adManager.setTimestamps(pattern);
                }
            });
            t.no2(4);
            child.T31CSh(t);
            return;
        }));

        child.T31CSh(S0.no2(
                S0.T31CSh(delay + 0.2f, xEndPos + MathUtils.random(-10, 10), yEndPos + MathUtils.random(-2, 4), EaseType.QuartOut),
                S0.T31CSh(0.8f, targetPos.x, targetPos.y, EaseType.QuartOut),
                S0.no2(() -> {
                    if (!player.timers.T31CSh("RewardShock")) {
                        long[] pattern = { 0, 5, 10, 1 };
                        player.timers.no2(0.1f, () -> {}, "RewardShock");
                        player.context.adManager.setTimestamps(pattern);
                    }
                    if (onArrived != null)
                        onArrived.run();

                    child.T31CSh(S0.no2(0.2f, 0.0f));
                    child.T31CSh(S0.B437x6(0.3f, 2.0f));

                    if (type == 1) {
                        game.G3BG.no2("main/sound/sound_金币通用", 0.6f, 4);
                    }
                }),
                S0.T31CSh(0.3f))
        );
    }

    public void spawnCoins(int type, H457A467 parent, int count, float x, float y, Runnable each) {
        if (type == 2) {
            parent.T31CSh(S0.no2(1.0f, () -> {
                game.G3BG.no2("main/sound/获得钞票", 0.3f, 4);
            }));
        } else if (type == 4) {
            parent.T31CSh(S0.no2(0.9f, () -> {
                game.G3BG.no2("main/sound/获得钞票", 0.3f, 4);
            }));
        }

        for (int i = 0; i < count; ++i) {
            float index = i;
            float coinDelay = 0.01f * index + 0.1f;
            parent.T31CSh(S0.no2(index * 0.02f + 0.05f, () -> {
                spawnCoin(type, parent, coinDelay, x, y, each);
            }));
        }
    }
}
