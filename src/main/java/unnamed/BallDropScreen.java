/*
 * Drives a nine-slot ball-drop board. Touches fire balls into ballLayer, a per-frame listener
 * steps each BallView and the physics world, and collectBall pays out and lights the slot a ball
 * reached. Once every slot is lit, checkRoundComplete starts a lucky-wheel spin. The wheel's
 * finish callback, resolveSpin, passes the outcome to queueSpin, which runs reward actions one at
 * a time through actionQueue, runAction and advanceQueue. Timed steps share one TimerQueue that
 * onFrame advances only while state is 1, and each frame onFrame pauses or resumes the whole board
 * depending on popups, the guide and a real-money entry. The constructor builds the physics world,
 * but slots, layers and player are set only in onEnterStage, so the slot methods must not run
 * before it.
 */
package unnamed;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.draranex.core.AdPointId;
import com.draranex.core.GameConfig;
import com.draranex.core.GameContext;
import com.draranex.core.Player;
import com.draranex.core.PlayerEventType;
import com.draranex.core.StageEventType;
import com.dradetra.PromptView;
import com.dradetra.TimerQueue;
import com.dradetra.ParticleEffectView;
import com.dradetra.GameRoot;
import com.dradetra.DisplayObject;
import com.dradetra.RenderBatch;
import com.dradetra.TouchHandler;
import com.dradetra.TextLabel;
import com.dradetra.TouchEvent;
import com.dradetra.GuiUtils;
import com.dradetra.MovieClip;
import com.dradetra.tween.EaseType;
import com.dradetra.tween.Tweens;

public class BallDropScreen extends DisplayObject implements TouchHandler {

    private GameContext gameContext;
    private final GameConfig gameConfig;

    /**
     * Advanced only from onFrame while state is above 0, so every callback scheduled here,
     * including the reward-queue delays, freezes while the board is paused.
     */
    TimerQueue timer = new TimerQueue();

    private Player player;

    /**
     * block and moveBlock are switched on and off together by setBlockShown.
     */
    private PhysicsActor block;
    private PhysicsBallView moveBlock;

    WheelPanel physicsWorld; // the board's physics world
    private LuckyWheelPage luckyWheel; //转盘系统

    /**
     * Its ball count gates shooting: fireAt returns early, and fireBall opens the refill popup,
     * when it is 0 or less.
     */
    private BallCountPanel outletPipe;  //回流管
    private DisplayObject touchLayer;

    /**
     * Cached last value passed to setBlockShown. It starts true, so the first call that hides the
     * block takes effect, and repeated calls with the same value do nothing.
     */
    private boolean blockVisible = true;

    /**
     * False from disableWheel, which a super bonus calls, until advanceQueue removes that action 2
     * from the queue and calls enableWheel.
     */
    private boolean wheelEnabled = true;

    /**
     * Holds wheel results waiting to be played. The head is the action currently running, and it
     * stays in the queue until advanceQueue removes it after that action's delay.
     */
    private IntArray actionQueue = new IntArray();

    /**
     * 0 for a round spin and 1 for a spin started by startSpin(true); resolveSpin drops an empty
     * result 12 only when it is 1.
     */
    private int spinKind = 0;
    /**
     * Live green balls on the board: spawnBall increments it for type 2, and each such ball's
     * dispose listener decrements it.
     */
    private int greenBallCount = 0;

    /**
     * Source of slot multiples: drawMultiple while a green ball is in play or when
     * resetSlotsToGreen runs, drawBall otherwise.
     */
    private LuckyWheelBallPicker multipliers = new LuckyWheelBallPicker();
    private GuideOverlay guideView;

    /**
     * State of one board slot. index runs 1 to 9 and the slot sits at slots[index - 1]. bonusValue
     * 0 means no bonus, and setSlotBonus keeps hasBonus and bonusIcon in step with it.
     */
    public static class Slot {
        public DisplayObject slotView;
        public DisplayObject tabView;
        public TextLabel title1Label;
        public TextLabel title2Label;
        public TextLabel title3Label;
        public TextLabel title4Label;
        public TextLabel title5Label;

        public DisplayObject bonusIcon;
        /**
         * Payout labels from this slot that are still rising. collectBall uses it to stagger each
         * new label and decrements it 1.5 s later.
         */
        public int flyCount;

        public int index;
        public boolean lit;
        public boolean hasBonus;
        /**
         * Shown as "X" plus the value on all five title labels by setSlotMultiple, and multiplied
         * into the payout in collectBall.
         */
        public int multiple;
        public int bonusValue;
    }
    /**
     * Filled with nine entries by buildSlots during onEnterStage.
     */
    private Slot[] slots;

    DisplayObject ballLayer;
    private DisplayObject pillarLayer;
    private DisplayObject bonusLayer;
    private DisplayObject numberLayer;
    private DisplayObject effectLayer;

    private PromptView greenTip;
    private PromptView yellowTip;
    private DisplayObject tabBar;

    /**
     * Set once all slots are lit and cleared 2 s after a spin resolves. While it is set,
     * lightRandomSlot does nothing and collectBall rechecks the round instead of lighting its
     * slot.
     */
    private boolean roundFinished;

    /**
     * Spins granted by the video reward. When a spin ends they run before pendingNormalSpins.
     */
    private int pendingLightSpins;

    /**
     * Round spins owed because every slot got lit. checkRoundComplete adds one and
     * startSpin(false) takes one.
     */
    private int pendingNormalSpins;

    /**
     * True from startSpin until 2 s after resolveSpin, so a spin requested in that time only
     * raises a pending counter.
     */
    private boolean spinning;

    /**
     * Outcome rolled in startSpin before the wheel starts, read back in resolveSpin when the wheel
     * stops.
     */
    private int spinOutcome;

    /**
     * Set by acceptsTouch and cleared by onTouchBegin and onTouchMove. fireBall fires again after
     * its cooldown only while it is still true.
     */
    private boolean touchPending;

    /**
     * Cooldown flag: fireBall sets it and a 0.2 s tween clears it, so at most one shot goes out
     * per 0.2 s.
     */
    private boolean firing;

    /**
     * Yellow balls awarded by wheel results; the yellow tab shows this minus yellowSpent.
     */
    private long yellowCredits;

    /**
     * Green balls awarded by wheel results; refreshTabs shows this minus greenSpent.
     */
    private long greenCredits;

    /**
     * Green balls already fired by reward effects, counted one per ball as each spawns.
     */
    private long greenSpent;

    /**
     * Yellow counterpart of greenSpent, counted in playRowGoldRound.
     */
    private long yellowSpent;

    /**
     * Switched between 1 and 2 only by the desktop NUM_2 key. In mode 2, fireBall spawns a green
     * ball at the touch point without using the outlet pipe.
     */
    private int fireMode = 1;  //1:普通发射 2:绿球
    /**
     * True only after a round spin starts; resolveSpin then unlights every slot for the next
     * round.
     */
    private boolean resetting;

    public BallDropScreen() {
        super();
        // gameRoot must be a GameContext, since its config, player and ads are all read through
        // this cast.
        DisplayObject root = gameRoot;
        this.gameContext = (GameContext) root;
        gameConfig = gameContext.gameConfig;
        setSize(root.getWidth(), gameRoot.getHeight());

        // The physics world is built in the constructor, before the layout lookups in onEnterStage.
        physicsWorld = new WheelPanel(gameRoot);
        physicsWorld.buildLevel(gameConfig.physicsShapes); //创建棋盘物理世界

        // multipliers gets the player here, before any draw; the player field itself is set later,
        // in onEnterStage.
        multipliers.setPlayer(gameContext.player);
    }

    @Override
    protected void onDispose() {
        // Each listener added in setup is removed here, and the fields are nulled so a second call
        // does nothing. The key listener is kept in debugKeyListener.
        super.onDispose();

        if (guideListener != null)
            gameRoot.getCurrentScene().removePopupListener(guideListener);
        gameRoot.removeMessageReceivers(this);
        // Removes the listeners that onEnterStage registered on the player with this as owner.
        gameContext.player.removeListener(this);

        if (physicsWorld != null)
            physicsWorld.dispose();
        if (debugKeyListener != null) {
            gameRoot.removeKeyDownListener(debugKeyListener);
            debugKeyListener = null;
        }
        if (frameListener != null) {
            gameRoot.removeUpdateListener(frameListener);
            frameListener = null;
        }
    }

    private com.dradetra.Scene.PopupListener guideListener;
    private GameRoot.KeyDownListener debugKeyListener;
    private GameRoot.UpdateListener frameListener;

    @Override
    public void onTouchMove(TouchEvent p) {
        touchPending = false;
    }

    /**
     * Grows a ball's scale from 1.0 to 1.25 as y moves from the top of pillarLayer to 200 below
     * its bottom, eased by SINE_OUT; rates above 1 are clamped. Example: pillarLayer at y 100 with
     * height 600 gives end 900, so y 500 gives rate 0.5, eased to about 0.707, for a scale of
     * about 1.18.
     */
    float ballScale(float y){
        float start = pillarLayer.getY();
        float end = pillarLayer.getY()+pillarLayer.getHeight()+200;
        float rate = (y - start)/(end-start);
        float r = rate  > 1 ? 1 : rate;

        return (float) (com.dradetra.tween.Easing.SINE_OUT.apply(r) * 0.25 + 1.0);
    }

    @Override
    public void onTouchBegin(TouchEvent p) {
        touchPending = false;
    }

    @Override
    public void onTouchEnd(TouchEvent p) {
    }

    /**
     * Shooting starts here rather than in onTouchBegin. Each accepted touch raises the flag and
     * fires a shot, and returning true lets touchLayer take the touch.
     */
    @Override
    public boolean acceptsTouch(TouchEvent p) {
        touchPending = true;
        fireBall();
        return true;
    }

    public boolean hasGuide(){
        return guideView != null;
    }


    /**
     * abc true runs a reward spin counted against pendingLightSpins, and false a round spin
     * counted against pendingNormalSpins. Either way the outcome is rolled before the wheel
     * starts, and resolveSpin handles it when the wheel calls back.
     */
    private void startSpin(boolean abc) {
            gameRoot.audio.playSound("main/sound/sound_转盘转转转");
            gameContext.ads.loadLuckyWheelAd();
            player.reporter.reportSpinWheel(abc ? 2 : 1);

            player.gameLogic.recordSpin(abc);
            spinning = true;
            spinKind = 0; //普通
            if (abc) {
                spinKind = 1; //补偿大轮
                pendingLightSpins--;
            } else {
                pendingNormalSpins--;
            }
            spinOutcome = player.gameLogic.rollLuckyWheel(spinKind);
            luckyWheel.startSpin(spinOutcome, 0.0F);
            addTween(Tweens.call(3.0F, () -> luckyWheel.spinToSlot(1)));
        // Only round spins set resetting, so only they unlight all slots in resolveSpin.
        resetting = false;

        if (!abc) {
            resetting = true;
            float eachTime = 0.1f;
            // Example: with 0.1 s per slot and nine slots, startTime is 0.9 + 0.05 + 0.1 = 1.05 s,
            // and the repeat sweep starts at 2 × 1.05 + 0.05 = 2.15 s.
            float startTime = eachTime * slots.length + 0.05f + 0.1f;
            for (int i = 0; i < slots.length; i++) {
                Slot slot = slotAt(i + 1);
                // The stored item is saved unlit here, before the sweep animation, keeping its
                // multiple and bonus; i is 0-based while slot numbers are 1-based.
                player.gameLogic.setBonusItem(i, slot.multiple, 0, slot.bonusValue);

                // Earlier tweens on the slot are killed first, so a pending pulse or sweep cannot
                // relight it after it is unlit.
                slot.slotView.killAllTweens();
                unlightSlot(slot.index);

                float delay = startTime;
                sweepSlot(slot, delay, eachTime);

                final float finalDelay = delay;
                slot.slotView.addTween(Tweens.call(2 * finalDelay + 0.05f, () -> {
                    sweepSlot(slot, finalDelay, eachTime);
                }));
            }
        }
    }

    /**
     * Freezes the board. State 0 stops the timer in onFrame and the ball and physics updates in
     * the frame listener, and the tweens, the moving block and the wheel are paused too. It acts
     * only when state is 1.
     */
    public void pauseBoard() {
        if (state != 1) {
            return;
        }
        state = 0;
        player.gameLogic.spinMode = 0;

        for (int i = 0; i < slots.length; i++) {
            slots[i].slotView.pauseTweens();
        }
        pauseTweens();
        moveBlock.stopSimulation();
        luckyWheel.pauseWheel();
    }

    /**
     * Only 0 (paused) and 1 (running) are ever assigned.
     */
    int state = 1;

    /**
     * State 1 is set here, and it is the state in which the frame timer and ball updates run
     * (state > 0). This method and its counterpart that freezes the board are called every
     * frame from onFrame(float). The state checks turn repeated calls into no-ops.
     */
    public void resumeBoard() {
        if (state != 0) {
            return;
        }
        state = 1;
        player.gameLogic.spinMode = 1;
        resumeTweens();

        for (int i = 0; i < slots.length; i++) {
            slots[i].slotView.resumeTweens();
        }
        moveBlock.resumeSimulation();
        luckyWheel.resumeWheel();
    }

    /**
     * Plays the effect for one wheel result and schedules advanceQueue after a fixed delay, so the
     * next queued action starts only when this one's time is up. Results 2 to 5 fire green balls
     * (ball type 2) and 6 to 10 yellow ones, with ball counts matching the credits queueSpin
     * added. Result 11 flies a mystery bonus and 12 may reopen the wheel popup.
     */
    private void runAction(int action) {
        player.gameLogic.addRewardCount();
        // Every action counts a reward and notifies the ads 1 s later.
        addTween(Tweens.call(1.0F, () -> {
            gameContext.ads.onLuckyWheelReward(action);
        }));

        int bonusType = 0;

        // The super bonus fires 10 waves of 10 green balls, which is the 100 credited for result 2
        // in queueSpin.
        if (action == 2) {          //超级大奖
            playSuperBonus();
            resetSlotsToGreen();
                timer.schedule(6.0F, this::advanceQueue);

        } else if (action == 3) {   //每排金币雨
            playRowGoldRound(2, 50);
            resetSlotsToGreen();
                timer.schedule(5.0F, this::advanceQueue);

        } else if (action == 4 || action == 5) {   //每排金币雨
            playRowGoldRound(2, 25);
            resetSlotsToGreen();
            timer.schedule(3.0F, this::advanceQueue);
        } else if (action == 6 || action == 7) {   //每排金币雨
            playRowGoldRound(1, 100);
            timer.schedule(6.0F, this::advanceQueue);
        } else if (action == 8 || action == 9) {   //每排金币雨
            playRowGoldRound(1, 50);
            timer.schedule(5.0F, this::advanceQueue);
        } else if (action == 10) {   //小奖励
            playRowGoldRound(1, 25);
            timer.schedule(3.0F, this::advanceQueue);
        } else if (action == 11) {   //神秘物品
            // Only this branch sets bonusType, so every other result reports 0.
            bonusType = player.mystery.draw();

            spawnBonusBall(bonusType);
            timer.schedule(2.0F, this::advanceQueue);
        }else if (action == 12) {  //转转盘
            int lightRandom = MathUtils.random(1, 100);
            int luckyWheelAgainRatio = (int) player.gameLogic.getSwitchConfig().maxBalls; //再转一次的权重
            // The weight acts as a percentage. With a weight of 30, the roll 1..100 succeeds 30
            // times in 100. A weight of 0 or less never succeeds, and 100 or more always does.
            boolean isSpinAgain = luckyWheelAgainRatio >= lightRandom;
            if (isSpinAgain) {
                gameRoot.getCurrentScene().openPopup(LuckyWheelPopup.class);
            }
            if (GuiUtils.debugLog)
                GuiUtils.log("LuckyWheel", "luckyWheelAgainRatio:" + luckyWheelAgainRatio + ", randomKey:" + lightRandom);

            timer.schedule(1.0F, this::advanceQueue);
        }

        player.reporter.reportSpinWheelReward(action, bonusType);
    }

    /**
     * Undoes disableWheel: the pillars go back into the physics world and on screen, then block
     * visibility is recomputed with wheelEnabled true.
     */
    private void enableWheel() {
        physicsWorld.setPillarsActive(true);
        wheelEnabled = true;
        pillarLayer.setInternalVisible(true);
        updateBlockVisibility();
    }

    /**
     * Called when the running action's delay ends. It removes that action from the head, restores
     * the wheel if it was the super bonus, and starts the next queued action if there is one. The
     * queue must not be empty here, as first() throws on an empty IntArray.
     */
    private void advanceQueue() {
        int action = actionQueue.first();
        actionQueue.removeIndex(0);

        if (action == 2) {
            enableWheel();
        }
        if (actionQueue.size > 0) {
            runAction(actionQueue.first());
        }
    }

    /**
     * Credits the balls a result awards, shows the reward dialog, refreshes the tabs, then queues
     * the result. It returns true when the result started at once and false when it waits.
     * Example: while 6 runs, result 3 adds 50 green credits and is appended behind it; 6 s later
     * advanceQueue drops 6 and runs 3.
     */
    private boolean queueSpin(int spinResult) {

        switch (spinResult) {
            case 2:
                greenCredits += 100;
                break;
            case 6:
                yellowCredits += 100;
                break;
            case 7:
                yellowCredits += 100;
                break;
            case 3:
                greenCredits += 50;
                break;
            case 8:
                yellowCredits += 50;
                break;
            case 9:
                yellowCredits += 50;
                break;
            case 4:
                greenCredits += 25;
                break;
            case 5:
                greenCredits += 25;
                break;
            case 10:
                yellowCredits += 25;
                break;
        }
        // Results 11 and 12 get no reward dialog. The current scene must be a MainScene for the
        // cast.
        if (spinResult != 12 && spinResult != 11) {
            MainScene scene = (MainScene) gameContext.getCurrentScene();
            WheelRewardDialog wheelRewardDialog = new WheelRewardDialog(spinResult);
            scene.topLayer.addChild(wheelRewardDialog);
        }
        refreshTabs();

        // 队列中已有动作时只排队，等待前一个动作结束
        if (actionQueue.size > 0) {
            // Queued results run in arrival order, each started from advanceQueue.
            actionQueue.add(spinResult);
            return false;
        }

        actionQueue.add(spinResult);
        runAction(spinResult);
        return true;
    }


    /**
     * The mystery bonus flies on the animated arc rather than the instant path.
     */
    private void spawnBonusBall(int bonusType) {
        flyBonusToSlot(bonusType, false);
    }

    /**
     * Chooses the target slot at call time but sets its bonus only after targetTime. Example:
     * dropAllBalls starts nine instant flights 0.3 s apart, and each applies its bonus 0.1 s
     * later, so each flight sees the previous slot filled and picks the next empty one.
     */
    private void flyBonusToSlot(int type, boolean instant) {

            // 取第一个没有奖励的槽位，全部有奖励时用第一个
            int slotIndex = 1;
            for (int i = 0; i < slots.length; i++) {
                if (slots[i].bonusValue == 0) {
                    slotIndex = slots[i].index;
                    break;
                }
            }
            DisplayObject item = new ParticleEffectView("star.plist");
            effectLayer.addChild(item);

            // The star starts horizontally centred on the wheel at its y and ends 100 above the
            // slot position.
            float startX = luckyWheel.getX() + luckyWheel.getWidth() * 0.5f;
            float startY = luckyWheel.getY();

            item.setPosition(startX, startY);

            Vector2 pos = slotPosition(slotIndex);
            float scale = 1;

            float targetX = pos.x;
            float targetY = pos.y - 100;

            item.setUniformScale(scale);
            float targetTime = 0.8f;
            Slot slot = slotAt(slotIndex);
            // With instant the bonus is applied after 0.1 s instead of 0.8 s, and the arc
            // tween is not used.
            if (instant) {
                targetTime = 0.1f;
                item.addTween(Tweens.remove());
            } else {
                item.addTween(Tweens.curveTo(0.8f, startX, startY, targetX, targetY, 0.2f, 0.1f, 0.8f, 0.1f, 1));
                item.addTween(Tweens.sequence(new com.dradetra.tween.Tween[]{Tweens.delay(0.3f), Tweens.fadeTo(0.2f, 0.0F), Tweens.remove(1.8f)}));
            }
            timer.schedule(targetTime, () -> {
                setSlotBonus(slot.index, type);
                // Slot numbers are 1-based here and 0-based in gameLogic, hence index - 1; the
                // current multiple and lit flag are saved with the new bonus.
                player.gameLogic.setBonusItem(slot.index - 1, slot.multiple, slot.lit ? 1 : 0, slot.bonusValue);
            });
            gameRoot.audio.playSoundThrottled("main/sound/sound_神秘物品飞过去", 0.3f, 1);
    }

    /**
     * Test mode adds a receiver for TestButton messages, and desktop builds add keyboard
     * shortcuts. Both call the same reward, firing and bonus paths the game itself uses.
     */
    private void setupInput() {
        if (player.isTestMode()) {
            gameRoot.addMessageReceiver(this, StageEventType.TestButton.ordinal(), args -> {
                if (args != null && args.length > 0) {
                    String name = (String) args[0];
                    // Landing a ball on every slot lights them all, so the last one completes the
                    // round and starts a spin.
                    if (name.equals("FullLight")) {
                        for (int i = 0; i < slots.length; i++) {
                            landBall(slots[i].index);
                        }
                        return;
                    }
                    if (name.equals("AddBall-10")) {
                        int ballCount = 10;
                        player.gameLogic.addBalls(ballCount);
                    } else if (name.equals("LightOne")) {
                        lightRandomSlot();
                    }
                }
            });
        }
        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            GameRoot root = gameRoot;
            GameRoot.KeyDownListener keyListener = (keycode) -> {
                switch (keycode) {
                    // NUM_2 swaps fireMode between 1 and 2; any other value is left as it is.
                    case Input.Keys.NUM_2:
                        if (fireMode == 1) {
                            fireMode = 2;
                        } else if (fireMode == 2) {
                            fireMode = 1;
                        }
                        break;
                    case Input.Keys.H:
                        queueSpin(6);
                        break;
                    case Input.Keys.R:
                        queueSpin(2);
                        break;
                    case Input.Keys.Q:
                        gameRoot.postMessage(StageEventType.TestButton.ordinal(), "FullLight");
                        break;
                    case Input.Keys.J:
                        player.gameLogic.addBalls(10);
                        break;
                    case 252:
                        physicsWorld.setDebugDraw(!physicsWorld.isDebugDraw());
                        break;
                    case Input.Keys.D:
                        for (int i = 0; i < 9; i++) {
                            timer.schedule(i * 0.3f, () -> {
                                flyBonusToSlot(player.mystery.draw(), true);
                            });
                        }
                        break;
                    case Input.Keys.E:
                        spawnBonusBall(player.mystery.draw());
                        break;
                    case Input.Keys.W:
                        playRowGoldRound(1, 25);
                        break;
                    case Input.Keys.NUM_4:
                        player.gameLogic.addBalls(1);
                        fireAt(200);
                        break;
                    case Input.Keys.NUM_5:
                        for (int i = 0; i < 5; i++) {
                            timer.schedule(i * 0.1f, () -> {
                                fireAt(500);
                            });
                        }
                        break;
                    case Input.Keys.NUM_6:
                        // 500 shots 0.1 s apart at random x from 100 to 800, spread over about 50
                        // s of timer time.
                        for (int i = 0; i < 500; i++) {
                            timer.schedule(i * 0.1f, () -> {

                                fireAt(MathUtils.random(100, 800));
                            });
                        }
                        break;
                    default:
                        break;
                }
                return false;
            };
            root.addKeyDownListener(keyListener);
            // The listener is stored so onDispose can remove it from the root.
            debugKeyListener = keyListener;
        }
    }

    /**
     * Keeps a single GuideOverlay: the first call creates it and fixes closable, and later calls
     * only show another step. Its dispose listener clears the field and dispatches
     * OnNewGuideFinish, and while it has a guide onFrame keeps the board paused.
     */
    public void spawnGuide(int type, float delay, boolean closable) {
        if (guideView == null) {
            guideView = new GuideOverlay();
            gameRoot.getCurrentScene().addChild(guideView);
            if (closable) {
                guideView.setClosable(closable);
            }
            guideView.addDisposeListener(item -> {
                guideView = null;
                player.dispatchEvent(PlayerEventType.OnNewGuideFinish);
            });
        }
        // A nonzero delay runs on the board timer, so it counts down only while the board is
        // running.
        if (delay == 0) {
            guideView.showStep(type);
        } else {
            timer.schedule(delay, () -> {
                guideView.showStep(type);
            });
        }
    }

    @Override
    protected void onEnterStage() {
        super.onEnterStage();

        // player must be set before buildSlots and setupInput, which read gameLogic.
        player = gameContext.player;

        ballLayer = gameRoot.getChildByPath(new String[]{"scene", "main", "ballLayer"});
        pillarLayer = gameRoot.getChildByPath(new String[]{"scene", "main", "pillarLayer"});
        bonusLayer = gameRoot.getChildByPath(new String[]{"scene", "main", "bonusLayer"});
        numberLayer = gameRoot.getChildByPath(new String[]{"scene", "main", "numberLayer"});
        effectLayer = gameRoot.getChildByPath(new String[]{"scene", "main", "effectLayer"});

        luckyWheel = (LuckyWheelPage) gameRoot.getChildByPath(new String[]{"scene", "main", "luckyWheel"});
        outletPipe = (BallCountPanel) gameRoot.getChildByPath(new String[]{"scene", "outletPipe"});
        block = (PhysicsActor) gameRoot.getChildByPath(new String[]{"scene", "main", "block"});
        moveBlock = (PhysicsBallView) gameRoot.getChildByPath(new String[]{"scene", "main", "moveBlockLayer", "moveBlock"});

        tabBar = gameRoot.getChildByPath(new String[]{"scene", "m_tipBox"});
        greenTip = (PromptView) tabBar.getChildByPath(new String[]{"m_tipBallGreen"});
        yellowTip = (PromptView) tabBar.getChildByPath(new String[]{"m_tipBallYellow"});

        touchLayer = getChildByPath(new String[]{"touchLayer"});

        GameRoot root = gameRoot;
        // Every frame while running, each ballLayer child is updated as a BallView and the physics
        // world is stepped by the same delta, so ballLayer must hold only BallViews.
        GameRoot.UpdateListener updateListener = (delta) -> {
            if (state > 0) {
                Array<DisplayObject> children = ballLayer.getChildren();
                for (int i = 0; i < children.size; i++) {
                    ((BallView) children.get(i)).update(delta);
                }
                physicsWorld.step(delta);
            }
        };
        root.addUpdateListener(updateListener);
        // Kept so onDispose can remove it from the root.
        frameListener = updateListener;

        // buildSlots runs before input, the timers and the guide are set up, because all of them
        // read slots.
        buildSlots();
        registerUpdateNode();

        touchLayer.registerTouch(this);
        setupInput();
        // Registers the wheel finish callback that drives resolveSpin.
        scheduleSpinResult();
        // Also runs again whenever OnBigAbcSwitchChanged fires.
        dropAllBalls();
        // Visibility is rechecked every second, repeating indefinitely, plus once on the next
        // tick, because player.propCooldown.isClearExpired() can change without an event.
        timer.schedule(1.0F, () -> updateBlockVisibility(), null, -1);
        timer.schedule(0.0F, () -> updateBlockVisibility());

        player.addVideoRewardListener(this, (adPointId) -> {
            if (AdPointId.Video_Spin_TurnAgain == adPointId) {
                onRewardAgain();
            }
        });
        // The props-lights reward lights one random unlit slot.
        player.addListener(this, PlayerEventType.OnPropsLightsReward, this::lightRandomSlot);
        player.addListener(this, PlayerEventType.OnBigAbcSwitchChanged, this::dropAllBalls);

        // Touches on ballBox are only reported as click index 6. A begin is handled as a move, so
        // each begin and each move reports once.
        DisplayObject ballBox = gameRoot.getChildByPath(new String[]{"scene", "ballBox"});
        ballBox.registerTouch(new TouchHandler() {
            @Override
            public void onTouchBegin(TouchEvent p) {
                onTouchMove(p);
            }

            @Override
            public void onTouchMove(TouchEvent p) {
                BallDropScreen.this.player.reporter.clickIndex(6);
            }

            @Override
            public void onTouchEnd(TouchEvent p) {
            }

            @Override
            public boolean acceptsTouch(TouchEvent p) {
                return true;
            }
        });
        refreshBallLauncher();
    }

    /**
     * Shows the guide on entry. With no saved step it starts step 1001 unless guide 1 is done;
     * otherwise it resumes the saved step. Either way it waits 0.1 s.
     */
    private void refreshBallLauncher() {
        if (player.gameLogic.getGuideStep() == 0){
            if (!player.gameLogic.isGuideFinished(1)) {
                spawnGuide(1001,0.1f, false);
            }
        } else {
            spawnGuide(player.gameLogic.getGuideStep(),0.1f, false);
        }

    }

    /**
     * The extra spin is counted first. If a spin is running, resolveSpin starts it when that spin
     * ends, ahead of any round spin.
     */
    private void onRewardAgain() {
        if (++pendingLightSpins > 0 && !spinning) {
            startSpin(true);
        }
    }

    /**
     * Lights one random unlit slot as if a ball had landed there and flies a star from the
     * props-lights button to it. Nothing happens while the round is finished or when every slot is
     * already lit.
     */
    private void lightRandomSlot(){
        if (roundFinished) {
            return;
        }
        gameRoot.audio.playSound("main/sound/sound_点灯");

        IntArray unlitSlots = new IntArray();
        for (int i = 0; i < slots.length; i++) {
            Slot slot = slots[i];
            if (!slot.lit) {
                unlitSlots.add(slot.index);
            }
        }
        if (unlitSlots.size == 0) {
            return;
        }
        int slotIndex = unlitSlots.random();
        slotAt(slotIndex);

        // landBall draws the slot's multiple and may complete the round.
        landBall(slotIndex);

        DisplayObject star = new ParticleEffectView("star.plist");
        effectLayer.addChild(star);

        // The button's centre is converted into effectLayer coordinates so the star starts over
        // it.
        Vector2 start = gameRoot.getChildByPath(new String[]{"scene", "m_btnPropsLights"}).localToGlobal(0.5f, 0.5f);
        Vector2 startPos = effectLayer.globalToLocal(start.x, start.y);
        star.setPosition(startPos.x, startPos.y);

        Vector2 end = slotPosition(slotIndex);

        float time = 0.5f;
        star.addTween(Tweens.curveTo(time, startPos.x, startPos.y, end.x, end.y, 0.2f, 0.1f, 0.8f, 0.1f, 1));
        star.addTween(Tweens.sequence(new com.dradetra.tween.Tween[]{Tweens.delay(0.5f), Tweens.fadeTo(0.1f, 0.0F), Tweens.remove(1.8f)}));

    }

    /**
     * resolveSpin is the only path from a stopped wheel to the rewards.
     */
    private void scheduleSpinResult() {
        luckyWheel.setOnFinished(this::resolveSpin);
    }

    /**
     * Lights a slot and gives it a new multiple: a green draw while any green ball is live or
     * stored, a normal draw otherwise. The slot is saved, its tab and five labels pulse to 1.2 and
     * back over 0.3 s, and the round is checked. Indexes outside 1 to 9 do nothing.
     */
    private void landBall(int slotIndex) {
        Slot slot = slotAt(slotIndex);
        if (slot == null) {
            return;
        }
        lightSlot(slotIndex);
        if (GuiUtils.debugLog)
            GuiUtils.log("LuckyWheel", "ball enter bonus:" + slotIndex + ", green ball:" + greenBallCount + ", " + player.gameLogic.getGreenBallCount());
        if (hasGreenBall()) {
            int multiple = multipliers.drawMultiple();
            setSlotMultiple(slotIndex, multiple);

            if (GuiUtils.debugLog)
                GuiUtils.log("LuckyWheel", "ball enter bonus:" + slotIndex + ", green multiple:" + slot.multiple);
        } else {
            int multiple = multipliers.drawBall();
            setSlotMultiple(slotIndex, multiple);

            if (GuiUtils.debugLog)
                GuiUtils.log("LuckyWheel", "ball enter bonus:" + slotIndex + ", normal multiple:" + slot.multiple);
        }

        // Saves the drawn multiple and the lit flag together with any bonus the slot already
        // holds.
        player.gameLogic.setBonusItem(slotIndex - 1, slot.multiple, slot.lit ? 1 : 0, slot.bonusValue);
            slot.tabView.addTween(Tweens.sequence(new com.dradetra.tween.Tween[]{Tweens.scaleTo(0.15f, 1.2f), Tweens.scaleTo(0.15f, 1.0F)}));
            slot.title1Label.addTween(Tweens.sequence(new com.dradetra.tween.Tween[]{Tweens.scaleTo(0.15f, 1.2f), Tweens.scaleTo(0.15f, 1.0F)}));
            slot.title2Label.addTween(Tweens.sequence(new com.dradetra.tween.Tween[]{Tweens.scaleTo(0.15f, 1.2f), Tweens.scaleTo(0.15f, 1.0F)}));
            slot.title3Label.addTween(Tweens.sequence(new com.dradetra.tween.Tween[]{Tweens.scaleTo(0.15f, 1.2f), Tweens.scaleTo(0.15f, 1.0F)}));
            slot.title4Label.addTween(Tweens.sequence(new com.dradetra.tween.Tween[]{Tweens.scaleTo(0.15f, 1.2f), Tweens.scaleTo(0.15f, 1.0F)}));
            slot.title5Label.addTween(Tweens.sequence(new com.dradetra.tween.Tween[]{Tweens.scaleTo(0.15f, 1.2f), Tweens.scaleTo(0.15f, 1.0F)}));

            checkRoundComplete();
    }

    /**
     * Starts a round once all nine slots are lit. roundFinished makes this fire once per round,
     * and if a spin is already running, the added pendingNormalSpins is taken up by resolveSpin.
     */
    private void checkRoundComplete() {
        // 全部槽位点亮后开始一轮普通转盘
        boolean allLit = true;
        for (int i = 0; i < slots.length; i++) {
            if (!slots[i].lit) {
                allLit = false;
            }
        }
        if (allLit && !roundFinished) {
                roundFinished = true;
                pendingNormalSpins++;

                if (!spinning) {
                    startNormalRound();
                }
            }
    }

    /**
     * When the mystery source allows it, flies nine bonuses onto the board 0.3 s apart, one per
     * slot while empty slots remain. The init is marked done before they land.
     */
    private void dropAllBalls() {
        if (player.mystery.canInitBigAbc()) {
            for (int i = 0; i < 9; i++) {
                timer.schedule(i * 0.3f, () -> {
                    flyBonusToSlot(player.mystery.draw(), true);
                });
            }

            player.mystery.markBigAbcInit();
        }
    }

    /**
     * The block shows only while the wheel is enabled and isClearExpired is true; setBlockShown
     * skips unchanged values.
     */
    private void updateBlockVisibility() {
        boolean visible = wheelEnabled && player.propCooldown.isClearExpired();

        setBlockShown(visible);
    }

    /**
     * Counts stored green balls in gameLogic as well as green balls still on the board.
     */
    private boolean hasGreenBall() {
        if (player.gameLogic.getGreenBallCount() > 0) {
            return true;
        }
        return greenBallCount > 0;
    }

    /**
     * Fires at most once per 0.2 s, taking the touch point in ballLayer space. Mode 1 shoots at
     * that x from the launcher, or opens the refill popup when the pipe is empty. Mode 2 drops a
     * green ball right at the touch point without using the pipe.
     */
    private void fireBall() {
        if (firing) {
            return;
        }
        firing = true;
        Vector2 pos = ballLayer.globalToLocal(touchLayer.getTouchEvent().x, touchLayer.getTouchEvent().y);

        if (fireMode == 1) {
            if (outletPipe.getBallCount() > 0) {
                fireAt(pos.x);   //普通射击
            } else {
                gameRoot.getCurrentScene().openPopup(OutletRefillPopup.class);
            }
        } else {
            spawnBall(2, pos.x, pos.y);    //绿球射击
        }
        // This tween runs on the board, so pauseBoard delays it and firing stays true until the
        // board resumes.
        addTween(Tweens.call(0.2f, () -> {
                firing = false;
            if (touchPending) {
                fireBall();
            }
        }));
    }

    private void startNormalRound() {
        startSpin(false);
    }

    /**
     * Called when the wheel stops. A reward spin landing on 12 pays nothing, and any other result
     * goes to queueSpin. After a round spin all slots are unlit. 2 s later the next pending reward
     * spin starts, or failing that a pending round spin, or else the round is rechecked.
     */
    private void resolveSpin() {
        int spinResult = spinOutcome;
        if (spinKind == 1 && spinOutcome == 12) {    //转转盘没有转到奖励
            if (GuiUtils.debugLog)
                GuiUtils.log("LuckyWheel", "spin stop no reward");
        } else {
        queueSpin(spinResult);
        }

        // Tweens are killed before unlighting so the sweep animation cannot relight a slot
        // afterwards.
        if (resetting) {
        for (int i = 0; i < slots.length; i++) {
        Slot slot = slots[i];
        slot.slotView.killAllTweens();
        unlightSlot(slot.index);
        }
        }

        // roundFinished stays true through this delay, so balls that land during it cannot light
        // slots.
        timer.schedule(2.0F, () -> {
                spinning = false;
                roundFinished = false;
                if (pendingLightSpins > 0) {
                startSpin(true); //转转盘
                } else if (pendingNormalSpins > 0) {
                startNormalRound();
                } else {
                checkRoundComplete();
                }
        });
    }

    /**
     * A bonusValue of 0 opens nothing.
     */
    private void showRewardPopup(int bonusValue) {
        if (bonusValue == 0) {
            return;
        }
        // bonusValue uses thousands as the type and the remainder as the item. For example, 1003
        // has type 1 and opens TipsRewardPanel, while 2001 has type 2 and opens TipsRewardPage.
        if ( (bonusValue / 1000) ==1) {
            gameRoot.getCurrentScene().openPopup(TipsRewardPanel.class, bonusValue);
        } else {
            gameRoot.getCurrentScene().openPopup(TipsRewardPage.class, bonusValue);
        }
    }

    /**
     * Sets a slot's multiple on its labels and picks the tab colour page from tipsColors, keyed by
     * the value as text, falling back to page "1". Example: 5 shows "X5" and looks up "5". An
     * unchanged value returns early, so the colour is not refreshed. Indexes outside 1 to 9 are
     * ignored.
     */
    public void setSlotMultiple(int slotIndex, int value) {
        if (slotIndex >= 1 && slotIndex <= 9) {
            Slot slot = slots[slotIndex - 1];
            if (slot.multiple == value) {
                return;
            }
        slot.multiple = value;
            String valueTxt = "X" + value;
            slot.title1Label.setLabelText(valueTxt);
            slot.title2Label.setLabelText(valueTxt);
            slot.title3Label.setLabelText(valueTxt);
            slot.title4Label.setLabelText(valueTxt);
            slot.title5Label.setLabelText(valueTxt);

            String colorId = player.config.tipsColors.mulColor.get("" + value);
            if(colorId != null) {
                slot.slotView.controllers.setPage("tabColor", colorId);
            } else {
                slot.slotView.controllers.setPage("tabColor", "1");
            }
        }
    }

    /**
     * Starts the bonus music, or cancels the pending reset if that music is already playing so it
     * plays on. It then removes the pillars and fires 10 waves of 10 green balls 0.3 s apart,
     * counting each ball in greenSpent. Normal music comes back 15 s later.
     */
    private void playSuperBonus() {
        gameRoot.audio.playSoundThrottled("main/sound/超级大奖", 0.0F, 1);

        if (!"main/music/背景BGM_777".equals(gameContext.audio.getMusicId())) {
            gameContext.audio.playMusic("main/music/背景BGM_777");
        } else {
            timer.cancel("Reset777Music");
        }

        disableWheel();

        for (int i = 0; i < 10; i++) {
            timer.schedule(i * 0.3f, () -> {
                ((GameContext) gameRoot).adManager.vibrate(new long[]{0L, 5L, 10L, 1L});
                // columnX and tilt are paired by index and must stay the same length. Each wave fires
                // 10 green balls, angled tilt + 90, with the outer balls tilted outward.
                float[] columnX = new float[]{212,286,359,432,505,578,651,724,795,870};
                float[] tilt = new float[]{1.5f, 1.0f, 0, 0, 0, 0, 0, 0, -1, -1.5f};

                DisplayObject firePosNode = getChildByPath(new String[]{"firePosNode"});

                Vector2 pos = new Vector2();
                pos.y = firePosNode.getY();

                for(int j = 0;j < columnX.length;j++){
                    float ballX = columnX[j];
                    float angle = tilt[j];

                    BallView ball = spawnBall(2, ballX, pos.y);
                    ball.setAngle(angle+90);
                    greenSpent += 1;
                    refreshTabs();
                }
            });
        }

        // The tag lets a repeated super bonus cancel this reset, so the music runs for 15 s from
        // the latest one.
        timer.schedule(15.0F, ()->{
            MainScene mainScene = (MainScene) gameContext.getCurrentScene();
            mainScene.playBgm();
        },"Reset777Music");
    }

    /**
     * Removes the pillars from the physics world and the screen until advanceQueue calls
     * enableWheel, and hides the block.
     */
    private void disableWheel() {
        physicsWorld.setPillarsActive(false);
        wheelEnabled = false;
        pillarLayer.setInternalVisible(false);
        updateBlockVisibility();
    }

    /**
     * Maps a 1-based slot number to its entry; any number outside 1 to 9 gives null.
     */
    private Slot slotAt(int slot) {
        if (slot < 1 || slot > 9) {
            return null;
        }
        return slots[slot - 1];
    }

    /**
     * Gives each slot a fresh multiple from drawMultiple, the same draw landBall uses while green
     * balls are in play.
     */
    private void resetSlotsToGreen() {
        if (GuiUtils.debugLog)
            GuiUtils.log("LuckyWheel", "resetAllMultipleToGreen");
        for (int i = 0; i < slots.length; i++) {
            Slot slot = slots[i];
            int multiple = multipliers.drawMultiple();
            setSlotMultiple(slot.index, multiple);
        }
    }

    /**
     * Adding the ball to ballLayer is what puts it under the frame listener's updates. Green balls
     * (type 2) are counted until they are disposed.
     */
    public BallView spawnBall(int type, float x, float y) {
        BallView ballView = new BallView(type);
        ballView.setPosition(x, y);
            ballLayer.addChild(ballView);
        if (type == 2) {
            greenBallCount++;
            ballView.addDisposeListener(item -> {
                greenBallCount--;
            });
        }
        return ballView;
    }



    /**
     * Builds nine slots from the views item0 to item8, numbered 1 to 9 and first shown gray. It
     * then restores each from its saved bonus item: price becomes the multiple, type 1 lights the
     * slot, and a positive count sets its bonus. Needs player and bonusLayer, both set in
     * onEnterStage.
     */
    private void buildSlots() {
        slots = new Slot[9];
        for (int i = 0; i < slots.length; i++) {
            String slotName = "item" + i;
            DisplayObject slotView = bonusLayer.getChildByPath(new String[]{slotName});

            Slot slot = new Slot();
            slot.slotView = slotView;
            slot.tabView = slotView.getChildByPath(new String[]{"title"});

            slot.title1Label = (TextLabel) slotView.getChildByPath(new String[]{"title1"});
            slot.title2Label = (TextLabel) slotView.getChildByPath(new String[]{"title2"});
            slot.title3Label = (TextLabel) slotView.getChildByPath(new String[]{"title3"});
            slot.title4Label = (TextLabel) slotView.getChildByPath(new String[]{"title4"});
            slot.title5Label = (TextLabel) slotView.getChildByPath(new String[]{"title5"});
            slot.index = i + 1;
            slot.slotView.controllers.setPage("state", "gray_" + slot.index);
            slots[i] = slot;
        }

        for (int i = 0; i < slots.length; i++) {
            BonusItem item = player.gameLogic.getBonusItem(i);
            int slotIndex = i + 1;
            setSlotMultiple(slotIndex, item.price);
            if (item.type == 1) {
                lightSlot(slotIndex);
            } else {
                unlightSlot(slotIndex);
            }
            if (item.count > 0) {
                setSlotBonus(slotIndex, item.count);
            }
        }

        // Half a second later the round is checked, so a board restored fully lit starts its spin.
        timer.schedule(0.5f, this::checkRoundComplete);
    }

    /**
     * Flies an item to the header with a 0.23 s pop-up animation.
     */
    public void flyToTopLayer(DisplayObject item) {
        float duration = 0.23f;

        flyBonusIcon(item, duration);
    }

    /**
     * Moves the item onto the top layer and animates it toward the header icon. 1 s later the
     * device vibrates and the fly item is shown there, and 0.6 s after that the tabDrink page is
     * set to "no".
     */
    public void flyBonusIcon(DisplayObject item, float duration) {
        TopLayer topLayer = (TopLayer) gameRoot.getChildByPath(new String[]{"scene", "m_topLayer"});
        DisplayObject targetPos = gameRoot.getChildByPath(new String[]{"scene", "m_gameHome", "m_header", "m_btnAmazon", "icon"});
        item.reparent(topLayer, true);
        Vector2 start = targetPos.localToGlobal(0.5f, 0.5f);
        Vector2 startPos = topLayer.globalToLocal(start.x, start.y);
        PopupAnimations.playPopupAnimation(item, duration, startPos.x, startPos.y);

        topLayer.addTween(Tweens.call(1.0F, ()->{
            gameContext.adManager.vibrate(new long[]{0L, 5L, 10L, 1L});
            topLayer.showFlyItem(targetPos, "1", 1);
            topLayer.addTween(Tweens.call(0.6f, () -> {
                tabBar.controllers.setPage("tabDrink", "no");
            }));
        }));
    }

    /**
     * Returns a new vector built from the slot view's centre helpers plus bonusLayer's offset,
     * with 40 added to y; any number outside 1 to 9 gives null.
     */
    public Vector2 slotPosition(int slotIndex) {
        if (slotIndex < 1 || slotIndex > 9) {
            return null;
        }
        Slot slot = slots[slotIndex - 1];
        Vector2 result = new Vector2();

        result.x = GuiUtils.centerY(slot.slotView) + bonusLayer.getX();
        result.y = GuiUtils.centerX(slot.slotView) + bonusLayer.getY() + 40;
        return result;
    }

    @Override
    public void render(RenderBatch w) {
        super.render(w);

        // The physics world is drawn after the board's children, so its drawing lands on top.
        physicsWorld.render(w, this);
    }

    @Override
    public void onFrame(float delta) {
        // The timer advances before the pause check, so the callbacks of a frame that then pauses
        // the board still run.
        if (state > 0) {
            timer.advance(delta);
        }

            // 没有弹窗、没有引导且无真实货币入口时棋盘运行，否则暂停
            if (!gameRoot.getCurrentScene().isPopupShowing() && (guideView == null || !guideView.hasGuide()) && (player == null || player.gameLogic == null || !player.gameLogic.hasRealMoneyEntry())) {
                resumeBoard();
            } else {
                pauseBoard();
            }
    }

    /**
     * Idempotent: only an unlit slot switches, to the "light_" page for its number.
     */
    public void lightSlot(int slot) {
        Slot target = slotAt(slot);
        if (target == null) {
            return;
        }
        if (!target.lit) {
        target.lit = true;
            target.slotView.controllers.setPage("state", "light_" + target.index);
        }
    }

    /**
     * Returns the slot to its "gray_" page. Each call also makes sure a 0.2 s no-op task tagged
     * CheckShake is pending on the player's timers, so isScheduled("CheckShake") stays true
     * briefly after any unlight.
     */
    public void unlightSlot(int slot) {
        if (slot < 1 || slot > 9) {
            return;
        }
        Slot target = slots[slot - 1];
        if (target.lit) {
        target.lit = false;
            target.slotView.controllers.setPage("state", "gray_" + target.index);
        }
        if (!gameContext.player.timers.isScheduled("CheckShake")) {
            gameContext.player.timers.schedule(0.2f, () -> {}, "CheckShake");
        }
    }

    /**
     * Nothing happens for an out-of-range slot or an unchanged value. A positive value adds an
     * icon centred on lampGray at 0.8 scale and hides the tab; if an icon already exists, only the
     * value changes. Zero disposes the icon and shows the tab again.
     */
    private void setSlotBonus(int slotIndex, int bonusValue) {
        Slot slot = slotAt(slotIndex);
        if (slot != null && slot.bonusValue != bonusValue) {
            slot.bonusValue = bonusValue;
            if (bonusValue > 0) {
                if (slot.bonusIcon == null) {
                    DisplayObject icon = createBonusIcon(bonusValue);
                    slot.slotView.addChild(icon);
                    DisplayObject lampGray = slot.slotView.getChildByPath(new String[]{"lampGray"});
                    icon.setPosition(lampGray.getX() + lampGray.getWidth() * 0.5F, lampGray.getY() + lampGray.getHeight() * 0.5F);
                    icon.setUniformScale(0.8F);
                    slot.hasBonus = true;
                    slot.bonusIcon = icon;
                    slot.tabView.setInternalVisible(false);
                }
            } else {
                DisplayObject bonusIcon = slot.bonusIcon;
                if (bonusIcon != null) {
                    bonusIcon.dispose();
                    slot.bonusIcon = null;
                    slot.hasBonus = false;
                    slot.tabView.setInternalVisible(true);
                }
            }
        }
    }

    /**
     * Switches the static block, the moving block's physics and the block_state page together, and
     * acts only on a change.
     */
    private void setBlockShown(boolean shown) {
        if (blockVisible == shown) {
            return;
        }
        blockVisible = shown;

        block.setActive(shown);

        moveBlock.setPhysicsActive(shown);

        controllers.setPage("block_state", shown ? "show" : "hide");
    }

    /**
     * Shoots one ball from the launcher, and does nothing when the pipe is empty or tryConsumeBall
     * fails. x is clamped to firePosNode's span: a node at 200 with width 600 turns 900 into 800.
     * A stored green ball, if there is one, is used up and makes the shot green.
     */
    public void fireAt(float x) {
        int ballCount = player.gameLogic.getBallCount();
        if (outletPipe.getBallCount() <= 0) {
            return;
        }
        if (outletPipe.tryConsumeBall()) {
            // When this shot used the last ball in gameLogic (1 before, 0 after), a video is
            // preloaded unless today's video ball count has reached the switch config's
            // delaySeconds value.
            if (ballCount == 1 && player.gameLogic.getBallCount() == 0) {
                boolean isVideoLimit = player.propCooldown.getDayVideoGetBallCount() >= player.gameLogic.getSwitchConfig().delaySeconds;

                if (!isVideoLimit) {
                    gameContext.ads.preloadVideo();
                }
                GuiUtils.log("isVideoLimit", isVideoLimit);
            }
            ((GameContext) gameRoot).adManager.vibrate(new long[]{0L, 10L, 10L, 1L});

            gameRoot.audio.playSoundThrottled("main/sound/sound_发射球", 0.2f, 1);

            DisplayObject firePosNode = getChildByPath(new String[]{"firePosNode"});
            float startX = firePosNode.getX();
            float endX = firePosNode.getWidth() + startX;

            Vector2 pos = new Vector2();
            pos.x = MathUtils.clamp(x, startX, endX);
            pos.y = firePosNode.getY();

            int type = 1;
            if (player.gameLogic.getGreenBallCount() > 0) {
                player.gameLogic.consumeGreenBall();
                type = 2;
            }

             // The unclamped x and the launch y are passed as the velocity.
             spawnBall(type, pos.x, pos.y).setVelocity(x, pos.y);
        }
    }

    /**
     * Handles a ball reaching a slot. It pays out any bonus the slot holds, shows and credits the
     * payout, then lights the slot with a new multiple, or rechecks the round while it is
     * finished. slot must be 1 to 9.
     */
    public void collectBall(BallView ball, int slot) {
        Slot hitSlot = slotAt(slot);
        Vector2 pos = slotPosition(slot);
        boolean isGreen = ball.isGreen();

        gameRoot.audio.playSoundThrottled("main/sound/sound_球入洞", 0.5f, 1);

        // The bonus is cleared from the slot and its save at once. The icon then either flies to
        // the header and is recorded, or fades out while the reward popup opens.
        if (hitSlot.hasBonus) {
            int bonusValue = hitSlot.bonusValue;
            player.reporter.ignore(ball.isGreen() ? 2 : 1, hitSlot.bonusValue);

            DisplayObject bonusDisplay = createBonusIcon(hitSlot.bonusValue);
            effectLayer.addChild(bonusDisplay);
            bonusDisplay.setPosition(pos.x, pos.y - 50);
            bonusDisplay.addTween(Tweens.moveTo(1.0F, pos.x, pos.y - 50 - 900.0F, EaseType.QuartOut));

            setSlotBonus(hitSlot.index, 0);
            player.gameLogic.setBonusItem(slot - 1, hitSlot.multiple, hitSlot.lit ? 1 : 0, 0);
            // This branch either flies the icon to the header and records the win, or fades it out
            // and shows the matching reward popup, which records it.
            if (!player.mystery.isBigAbcReady() && player.mystery.canDraw()) {
                bonusDisplay.addTween(Tweens.sequence(new com.dradetra.tween.Tween[]{
                        Tweens.delay(1.3f),
                        Tweens.call(() -> {
                            flyBonusIcon(bonusDisplay, 1.1f);

                            player.mystery.recordWin(bonusValue);
                        })
                }));
            } else {
                bonusDisplay.addTween(Tweens.sequence(new com.dradetra.tween.Tween[]{
                        Tweens.delay(1.3f),
                        Tweens.fadeTo(0.5f, 0.0F)
                }));

                bonusDisplay.addTween(Tweens.remove(2f));
                showRewardPopup(bonusValue);
            }
        }

            player.reporter.ignore(ball.isGreen() ? 2 : 1, hitSlot.multiple);

            long cashCoinCent = player.gameLogic.getCashCoin();

            long coinThreshold = player.gameLogic.getCoinThreshold();

            // Example: with the cash coin below the threshold and a multiple of 5, a green ball
            // pays 500; at or above the threshold it pays 50.
            long cents = cashCoinCent >= coinThreshold ? 10 : 100;

            long coins = hitSlot.multiple * cents;
            if (isGreen && GuiUtils.debugLog) {
                GuiUtils.log("GameWorld", "add cash:" + coins + ", multiple:" + hitSlot.multiple + ", cash coin:" + cashCoinCent);
            }

        // A yellow ball pays gold equal to the multiple.
        long gold = hitSlot.multiple;

        DisplayObject payoutLabel = numberLayer.getChildByPath("main/" + (isGreen ? "获得美元" : "获得金币"));
        int flyIndex = hitSlot.flyCount;
        // Example: the first label in flight rises 900 and the second 880, so labels from the same
        // slot stack instead of overlapping.
        float riseY = flyIndex * 20 - 900;
        hitSlot.flyCount = flyIndex + 1;

        if (isGreen) {
            // Green payouts are shown as coins times 0.0001, exchanged, and formatted to at most
            // four decimals.
            double endValue = CurrencyInfo.exchangeDouble(coins * 0.0001);
            payoutLabel.setTitle("+" + GuiUtils.formatDouble("0.####", endValue));
        }else {
            payoutLabel.setTitle("+" + gold);
        }

        payoutLabel.setPosition(pos.x, pos.y + 50);
        payoutLabel.addTween(Tweens.moveTo(1.0F, pos.x, pos.y + 50 + riseY, EaseType.QuartOut));
        payoutLabel.addTween(Tweens.sequence(new com.dradetra.tween.Tween[]{
        Tweens.delay(1.3f),
        Tweens.fadeTo(0.5f, 0.0F)
    }));
        payoutLabel.addTween(Tweens.remove(2.0F));

            // At 1.5 s a spinning coin or dollar icon leaves the label. The wallet is credited
            // only when the icon reaches the header, a further 0.5 s + 0.8 s later.
            payoutLabel.addTween(Tweens.call(1.5f,()->{
                hitSlot.flyCount--;

                DisplayObject effectLayer = gameRoot.getChildByPath(new String[]{"scene", "effectLayer"});
                DisplayObject coinBtn = gameRoot.getChildByPath(new String[]{"scene", "m_gameHome", "m_header", "m_btnGold", "icon"});
                DisplayObject targetPos2 = isGreen ? gameRoot.getChildByPath(new String[]{"scene", "m_gameHome", "m_header", "m_btnCash", "icon"}) : coinBtn;
                MovieClip item = (MovieClip) effectLayer.getChildByPath("main/img/" + (isGreen ? "美元旋转循环" : "金币旋转循环"));

                item.setPivotAndVisible(0.5f,0.5f,true);
                item.setSize(100.0F,100.0F);

                Vector2 start = payoutLabel.localToGlobal(0.5f, 0.5f);
                Vector2 startPos = effectLayer.globalToLocal(start.x, start.y);
                item.setPosition(startPos.x,startPos.y);

                Vector2 end = targetPos2.localToGlobal(0.5f, 0.5f);
                Vector2 endPos = effectLayer.globalToLocal(end.x, end.y);
                com.dradetra.tween.Tween moveTween = Tweens.moveTo(0.8f, endPos.x, endPos.y, EaseType.QuartOut);
                moveTween.setDelay(0.5f);
                item.addTween(Tweens.sequence(new com.dradetra.tween.Tween[]{moveTween, Tweens.call(() -> {
                    gameRoot.audio.playSoundThrottled("main/sound/sound_奖励飞入金币栏",0.5f, 1);
                    item.setFrame(12);
                    if (isGreen) {
                        player.wallet.addCash(coins);
                        player.reporter.getDollar();
                    } else {
                        player.wallet.addGold(gold);
                    }
                }),Tweens.fadeTo(0.2f, 0.0F),Tweens.remove()}));
                item.addTween(Tweens.sequence(new com.dradetra.tween.Tween[]{Tweens.delay(1.3f),
                Tweens.scaleTo(0.2f, 2.0f)}));

            }));

            // While the round is open, a landing lights its slot and redraws the multiple even if
            // the slot was already lit.
            if (!roundFinished) {
                landBall(slot);
            } else {
                checkRoundComplete();
            }

    }

    /**
     * Flashes a slot twice, each flash unlit 0.12 s later. The first pass runs left to right at
     * (index - 1) × eachTime + 0.05, and the second runs right to left at delay + (9 - (index -
     * 1)) × eachTime. Example with delay 1.05 and eachTime 0.1: slot 1 flashes at 0.05 s and 1.95
     * s, slot 9 at 0.85 s and 1.15 s.
     */
    private void sweepSlot(Slot slot, float delay, float eachTime) {
        slot.slotView.addTween(Tweens.call((slot.index - 1) * eachTime + 0.05f, () -> {
            lightSlot(slot.index);
            gameRoot.audio.playSoundThrottled("main/sound/sound_点灯", 0.2f, 1);
            slot.slotView.addTween(Tweens.call(eachTime + 0.02f, () -> unlightSlot(slot.index)));
        }));
        slot.slotView.addTween(Tweens.call(delay + (slots.length - (slot.index - 1)) * eachTime, () -> {
            lightSlot(slot.index);
            gameRoot.audio.playSoundThrottled("main/sound/sound_点灯", 0.2f, 1);
            slot.slotView.addTween(Tweens.call(eachTime + 0.02f, () -> unlightSlot(slot.index)));
        }));
    }

    /**
     * A value of 0 gives an empty object. Otherwise the thousands digit is the type: type 2 shows
     * the card icon, and other types take a letter from the remainder, 1 for "a", 2 for "b", and
     * so on.
     */
    private DisplayObject createBonusIcon(int bonusValue) {
        if (bonusValue == 0) {
            return new DisplayObject();
        }
        DisplayObject item = gameRoot.resourceLoader.createObject("main/转盘相关/神秘物品奖励");
        int type = bonusValue / 1000;
        bonusValue -= type * 1000;
        if (type == 2) {
            item.setIcon("other/card");
        } else {
            item.setIcon("res/img/adc/" + (char)('a' + bonusValue - 1) + ".png");
        }
        return item;
    }

    /**
     * ballType 2 fires green balls and 1 yellow ones; slotCount is the number of balls. One ball
     * drops every 0.08 s at one of nine columns from 285 to 845, so 100 balls take 7.92 s. More
     * than 50 balls uses the big sound and music and restores normal music after 9 s instead of 7.
     */
    private void playRowGoldRound(int ballType, int slotCount) {

        String music;
        float delay = 7;

        if (slotCount > 50) {
            gameRoot.audio.playSoundThrottled("main/sound/超级大奖", 0.0F, 1);
            music = "main/music/背景BGM_100";
            delay = 9;

        } else {
            gameRoot.audio.playSoundThrottled("main/sound/小奖励", 0.0F, 1);
            music = "main/music/背景BGM_25&50";
        }

        // If the same music is already playing, a previous round is still running; its music reset
        // is cancelled and rescheduled below.
        if (!music.equals(gameContext.audio.getMusicId())) {
            gameContext.audio.playMusic(music);
        } else {
            timer.cancel("ResetRowGoldBallMusic");
        }

        DisplayObject firePosNode = getChildByPath(new String[]{"firePosNode"});

        float startX = firePosNode.getX();
        float endX = startX + firePosNode.getWidth();

        Vector2 pos = new Vector2();
        pos.y = firePosNode.getY();

        for (int i = 0 ; i < slotCount ; i++) {
               float ballX = MathUtils.random(0, 8) * 70 + 285;

            timer.schedule(i * 0.08f, ()->{
                spawnBall(ballType, ballX, pos.y);
                if (ballType == 2) {
                    greenSpent += 1;
                } else {
                    yellowSpent += 1;
                }
                refreshTabs();
            });
        }

        timer.schedule(delay, ()->{
            MainScene mainScene = (MainScene) gameContext.getCurrentScene();
                            mainScene.playBgm();
                        },"ResetRowGoldBallMusic");
    }

    /**
     * Each tip shows that colour's balance, credits minus spent. Example: 50 green credits with 20
     * green balls fired shows 30.
     */
    private void refreshTabs() {
        long greenBalance = greenCredits - greenSpent;
        long yellowBalance = yellowCredits - yellowSpent;

        // A positive balance shows the tab at once. Otherwise the "no" state is set after a 1 s
        // tween tagged with the tab's own hide tag, which its positive branch passes to tabBar.killTweens.
        if (yellowBalance > 0) {
        tabBar.killTweens("hideYellow");
            tabBar.controllers.setPage("tabYellow", "yes");
        } else {
            com.dradetra.tween.Tween hideTween = Tweens.call(1f, () -> {
                tabBar.controllers.setPage("tabYellow", "no");
            });
            tabBar.addTween(hideTween);
            hideTween.setTag("hideYellow");
        }
        if (greenBalance > 0) {
        tabBar.killTweens("hideGreen");
            tabBar.controllers.setPage("tabGreen", "yes");
        } else {
            com.dradetra.tween.Tween hideTween = Tweens.call(1f, () -> {
                tabBar.controllers.setPage("tabGreen", "no");
            });
            tabBar.addTween(hideTween);
            hideTween.setTag("hideGreen");
        }
        greenTip.setTitle("" + greenBalance);
        yellowTip.setTitle("" + yellowBalance);

    }
}
