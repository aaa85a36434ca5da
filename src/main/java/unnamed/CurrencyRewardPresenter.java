/*
 * Keeps the header's cash, gold and third-balance labels and the ball counter in step with the
 * player. It animates gains as icons that burst from the scene centre and fly to those labels.
 * Each balance has a RollingCounter: plain change events snap it to the player's value. An
 * animated gain adds its icon count to a pending counter, and each arriving icon rolls the counter
 * toward the current value and takes one off. update(delta) must run every frame to advance
 * rolling counters and rewrite labels, and unbind detaches the presenter from the player.
 */
package unnamed;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.draranex.core.GameContext;
import com.draranex.core.Player;
import com.draranex.core.PlayerEventType;
import com.dradetra.ParticleEffectView;
import com.dradetra.DisplayObject;
import com.dradetra.Money;
import com.dradetra.ClickableComponent;
import com.dradetra.TextLabel;
import com.dradetra.GuiUtils;
import com.dradetra.tween.EaseType;
import com.dradetra.tween.Tweens;

public class CurrencyRewardPresenter {
    private final GameContext game;
    /**
     * Icons still in flight for the balls. It rises by the spawn count of a gain and falls once
     * per arriving icon, so zero means no ball animation is running. The other pending fields
     * follow the same rule for their balance.
     */
    private int pendingBalls;
    private int pendingGold;
    private int pendingCash;
    private RollingCounter cashTimer = new RollingCounter(1);
    private RollingCounter goldTimer = new RollingCounter(1);
    private RollingCounter amazonTimer = new RollingCounter(1);
    private RollingCounter ballTimer = new RollingCounter(1);
    private final Player player;
    private int pendingAmazonGold;
    private HeaderView panel;
    private final ClickableComponent cashLabel;
    private final ClickableComponent goldLabel;
    private final ClickableComponent amazonLabel;
    private final TextLabel ballCountLabel;
    private final MainScene mainScene;
    /**
     * Target for share-reward icons. It stays null until setShareTarget is called, and while it is
     * null share rewards are not animated.
     */
    private ClickableComponent shareRewardTarget;

    public CurrencyRewardPresenter(MainScene screen, HeaderView panel) {
        this.game = panel.game;
        this.mainScene = screen;
        this.player = game.player;
        this.panel = panel;
        // Labels are looked up once by child path and cast, so a node of another type would throw
        // ClassCastException here.
        this.cashLabel = (ClickableComponent) panel.getChildByPath(new String[]{"m_btnCash"});
        this.goldLabel = (ClickableComponent) this.panel.getChildByPath(new String[]{"m_btnGold"});
        this.amazonLabel = (ClickableComponent) this.panel.getChildByPath(new String[]{"m_btnAmazon"});
        this.ballCountLabel = (TextLabel) this.mainScene.getChildByPath(new String[]{"outletPipe", "countText"});
        this.refreshAll();
        this.cashTimer.setValue(this.player.gameLogic.getCashCoin());
        this.goldTimer.setValue(this.player.gameLogic.getGold().longValue());
        this.amazonTimer.setValue(this.player.gameLogic.getAmazonGold());
        this.ballTimer.setValue(this.player.gameLogic.getBallCount());

        // Plain change events are skipped while icons for that balance are still flying, so the
        // label only catches up through the arriving icons.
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

        // The animated events carry the final amount as their first argument: a Long for money and
        // an Integer for balls. With no argument, 0 is used.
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
        // After a return to the foreground, balances are re-read after a 0.2 second delay, but
        // only those with no icons in flight.
        player.addListener(this, PlayerEventType.onEnterForeground, () -> {
            player.timers.schedule(0.2f, () -> {
                if (pendingCash == 0) onCashChanged();
                if (pendingGold == 0) onGoldChanged();
                if (pendingAmazonGold == 0) onAmazonGoldChanged();
                if (pendingBalls == 0) onBallCountChanged();
            });
        });
    }

    /**
     * Runs for each arriving gold icon: it starts rolling the counter toward the player's gold as
     * it is now and counts one icon as landed.
     */
    private void decrementGoldPending() {
        goldTimer.animateTo(player.gameLogic.getGold().longValue());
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

    /**
     * Twenty gold icons share one pending count, so the fly text appears once, when the count
     * reaches zero. If a second gain starts before the first ends, pending climbs from 20 to 40
     * and the text waits until all 40 have landed.
     */
    private void animateGoldGain(long finalGold) {
        playExpEffect(1);
        game.audio.playSound("main/sound/获得少量金币");

        int count = 20;
        pendingGold = pendingGold + count;
        DisplayObject startTarget = mainScene;
        float startX = startTarget.getWidth() * 0.5f;
        float startY = startTarget.getHeight() * 0.5f;
        spawnCoins(1, mainScene.topLayer, count, startX, startY, () -> {
            decrementGoldPending();
            if (pendingGold <= 0) {
                mainScene.topLayer.showFlyItem(goldLabel, new Money(finalGold).format(), 1);
            }
        });
    }

    private void decrementCashPending() {
        cashTimer.animateTo(player.gameLogic.getCashCoin());
        --this.pendingCash;
    }

    /**
     * Snaps gold with no roll. The label uses getGoldText here, but GuiUtils.formatShort while
     * rolling in update.
     */
    private void refreshGold() {
        goldTimer.setValue(player.gameLogic.getGold().longValue());
        goldLabel.setTitle(player.gameLogic.getGoldText());
    }

    private void refreshBallCount() {
        int count = player.gameLogic.getBallCount();
        ballTimer.setValue(count);
        ballCountLabel.setLabelText(count + "");
    }

    private void refreshAmazonGold() {
        int count = player.gameLogic.getAmazonGold();
        amazonTimer.setValue(count);
        amazonLabel.setTitle(count + "");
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

    /**
     * Ten icons of type 3 fly to the third balance. Unlike cash and gold, there is no sound,
     * particle effect or fly text.
     */
    private void animateAmazonGain(long finalGold) {
        int count = 10;
        pendingAmazonGold = pendingAmazonGold + count;

        DisplayObject startTarget = mainScene;
        float startX = startTarget.getWidth() * 0.5f;
        float startY = startTarget.getHeight() * 0.5f;
        spawnCoins(3, mainScene.topLayer, count, startX, startY, () -> {
            decrementAmazonPending();
        });
    }

    /**
     * Type 2 picks the cash particle file, and any other value picks the gold one. The effect sits
     * at the game's centre and is removed after 2 seconds.
     */
    private void playExpEffect(int type) {
        DisplayObject parent = mainScene.topLayer;
        ParticleEffectView effect = new ParticleEffectView(type == 2 ? "exp_cash.plist" : "exp_gold.plist");
        effect.setPosition(game.getWidth() * 0.5f, game.getHeight() * 0.5f);
        parent.addChild(effect);
        effect.addTween(Tweens.remove(2.0f));
    }

    /**
     * Only counters that are still rolling are advanced, so an idle frame costs four isAnimating
     * checks.
     */
    public void update(float delta) {
        if (cashTimer.isAnimating()) {
            cashTimer.update(delta);
            panel.refreshCash();
        }
        if (goldTimer.isAnimating()) {
            goldTimer.update(delta);
            long gold = goldTimer.getValue();
            goldLabel.setTitle(GuiUtils.formatShort(gold));
        }
        if (amazonTimer.isAnimating()) {
            amazonTimer.update(delta);
            long amazon = amazonTimer.getValue();
            amazonLabel.setTitle(amazon + "");
        }
        if (ballTimer.isAnimating()) {
            ballTimer.update(delta);
            long balls = ballTimer.getValue();
            ballCountLabel.setLabelText(balls + "");
        }
    }

    /**
     * Ten cash icons: pendingCash rises by 10, and the formatted fly text appears when the arrival
     * that brings it to 0 or below runs.
     */
    private void animateCashGain(long finalCash) {
        playExpEffect(2);
        game.audio.playSound("main/sound/到账2");

        int count = 10;
        pendingCash = pendingCash + count;
        DisplayObject startTarget = mainScene;
        float startX = startTarget.getWidth() * 0.5f;
        float startY = startTarget.getHeight() * 0.5f;
        spawnCoins(2, mainScene.topLayer, count, startX, startY, () -> {
            decrementCashPending();
            if (pendingCash <= 0) {
                mainScene.topLayer.showFlyItem(cashLabel, TimeAndNumberFormat.formatMoney(finalCash), 2);
            }
        });
    }

    /**
     * No pending counter is kept here, so plain events are never held back. The callback runs for
     * each arriving icon and shows fly text, with the extra -150 argument, when finalCash is
     * positive.
     */
    private void animateShareReward(long finalCash) {
        if (shareRewardTarget == null) return;

        playExpEffect(2);
        game.audio.playSound("main/sound/到账2");

        int count = 10;
        DisplayObject startTarget = mainScene;
        float startX = startTarget.getWidth() * 0.5f;
        float startY = startTarget.getHeight() * 0.5f;
        spawnCoins(4, mainScene.topLayer, count, startX, startY, () -> {
            if (finalCash > 0) {
                mainScene.topLayer.showFlyItem(shareRewardTarget, TimeAndNumberFormat.formatMoney(finalCash), 2, -150.0f);
            }
        });
    }

    public void setShareTarget(ClickableComponent target) {
        this.shareRewardTarget = target;
    }

    /**
     * One ball icon per added ball: add 3 spawns three icons and raises pendingBalls by 3. Add 0
     * spawns none and leaves the label to the plain change event.
     */
    private void animateBallGain(int add) {
        int count = add;
        pendingBalls = pendingBalls + count;

        DisplayObject startTarget = mainScene;
        float startX = startTarget.getWidth() * 0.5f;
        float startY = startTarget.getHeight() * 0.5f;
        spawnCoins(5, mainScene.topLayer, count, startX, startY, () -> {
            decrementBallPending();
        });
    }

    /**
     * Builds one icon under parent and sends it out, then to the label chosen by type: 1 gold, 2
     * cash, 3 third balance, 4 share target, 5 the outlet pipe. Any other type, or a target that
     * cannot be found, returns before animating, and onArrived is then never run.
     */
    public void spawnCoin(int type, DisplayObject parent, float delay, float x, float y, Runnable onArrived) {
        if (parent == null) return;
        if (parent.controllers == null) return;

        DisplayObject child = new DisplayObject();
        parent.addChild(child);

        DisplayObject targetNode = null;
        String iconUrl = "main_com/icon/ico_usd";
        if (type == 1) {
            targetNode = panel.getChildByPath(new String[]{"m_btnGold", "icon"});
            iconUrl = "main_com/icon/ico_coin";
        } else if (type == 2) {
            targetNode = panel.getChildByPath(new String[]{"m_btnCash", "icon"});
        } else if (type == 3) {
            targetNode = panel.getChildByPath(new String[]{"m_btnAmazon", "icon"});
            iconUrl = "main_com/icon/ico_acard";
        } else if (type == 4) {
            targetNode = shareRewardTarget;
            if (targetNode == null) return;
        } else if (type == 5) {
            targetNode = mainScene.getChildByPath(new String[]{"outletPipe", "icon"});
            iconUrl = "main_com/icon/ball_yellow";
        } else {
            iconUrl = "";
        }
        if (targetNode == null) return;

        // The target's centre is taken to global space and back into parent's space, because the
        // icon's position and move tweens are in parent coordinates.
        Vector2 targetPos = targetNode.localToGlobal(0.5f, 0.5f);
        targetPos = parent.globalToLocal(targetPos.x, targetPos.y);
        child.getChild(iconUrl).setPivotAndVisible(0.5f, 0.5f, true);
        child.setPosition(x, y);
        // random direction in 20-degree steps, each axis with its own random distance
        float angle = MathUtils.random(18) * 20 * MathUtils.degRad;
        // random(8, 25) is inclusive, so the burst reaches 80 to 250 units on x but only 48 to 150
        // on y. random(18) gives 0 to 18 steps, which is 0 to 360 degrees.
        float xEndPos = x + MathUtils.cos(angle) * MathUtils.random(8, 25) * 10.0f;
        float yEndPos = y + MathUtils.sin(angle) * MathUtils.random(8, 25) * 6.0f;

        // After 0.6 seconds, a 0.1 second call repeated with setRepeat(4) tries to vibrate. The
        // RewardShock timer, scheduled for 0.1 seconds with an empty body, acts as a gate, so all
        // icons together vibrate at most once while it is pending.
        child.addTween(Tweens.call(0.6f, () -> {
            com.dradetra.tween.Tween t = Tweens.call(0.1f, () -> {
                if (!player.timers.isScheduled("RewardShock")) {
                    long[] pattern = { 0, 5, 10, 1 };
                    player.timers.schedule(0.1f, () -> {}, "RewardShock");
                    player.context.adManager.vibrate(pattern);
                }
            });
            t.setRepeat(4);
            child.addTween(t);
            return;
        }));

        // The icon moves out to a jittered burst point over delay + 0.2 seconds, then takes 0.8
        // seconds to reach the target. Then the arrival step runs, and the icon is removed 0.3
        // seconds later while the fade and scale play.
        child.addTween(Tweens.sequence(
                Tweens.moveTo(delay + 0.2f, xEndPos + MathUtils.random(-10, 10), yEndPos + MathUtils.random(-2, 4), EaseType.QuartOut),
                Tweens.moveTo(0.8f, targetPos.x, targetPos.y, EaseType.QuartOut),
                Tweens.call(() -> {
                    if (!player.timers.isScheduled("RewardShock")) {
                        long[] pattern = { 0, 5, 10, 1 };
                        player.timers.schedule(0.1f, () -> {}, "RewardShock");
                        player.context.adManager.vibrate(pattern);
                    }
                    // onArrived runs before the fade, so counters start rolling as the icon
                    // touches the label. For gold, a throttled coin sound plays too.
                    if (onArrived != null)
                        onArrived.run();

                    child.addTween(Tweens.fadeTo(0.2f, 0.0f));
                    child.addTween(Tweens.scaleTo(0.3f, 2.0f));

                    if (type == 1) {
                        game.audio.playSoundThrottled("main/sound/sound_金币通用", 0.6f, 4);
                    }
                }),
                Tweens.remove(0.3f))
        );
    }

    /**
     * Schedules count icons on parent: icon i spawns after 0.02 i + 0.05 seconds, with a burst
     * delay of 0.01 i + 0.1. For ten icons, the first arrives about 1.15 seconds in and the tenth
     * about 1.42. Cash and share rewards add one banknote sound, at 1.0 and 0.9 seconds
     * respectively.
     */
    public void spawnCoins(int type, DisplayObject parent, int count, float x, float y, Runnable each) {
        if (type == 2) {
            parent.addTween(Tweens.call(1.0f, () -> {
                game.audio.playSoundThrottled("main/sound/获得钞票", 0.3f, 4);
            }));
        } else if (type == 4) {
            parent.addTween(Tweens.call(0.9f, () -> {
                game.audio.playSoundThrottled("main/sound/获得钞票", 0.3f, 4);
            }));
        }

        for (int i = 0; i < count; ++i) {
            float index = i;
            float coinDelay = 0.01f * index + 0.1f;
            parent.addTween(Tweens.call(index * 0.02f + 0.05f, () -> {
                spawnCoin(type, parent, coinDelay, x, y, each);
            }));
        }
    }
}
