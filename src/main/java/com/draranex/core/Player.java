/*
 * Holds a player's game modules, session state, timers and event dispatcher, and drives them from
 * the game loop. init sets the config and initialises time and session. start then creates the
 * modules, sets each one up before any onStart runs, and requests server time. Each update
 * advances timers and session, fires a once-per-second tick, updates registered modules and
 * finally delivers queued events. Foreground, background, new day and ad reward hooks fan out to
 * every module, and most of them only after start.
 */
package com.draranex.core;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.draranex.prexxp.CashOutManager;
import com.draranex.prexxp.LuckyWheelModel;
import com.draranex.prexxp.MysteryAbc;
import com.draranex.prexxp.PlayRecord;
import com.draranex.prexxp.PlayerWallet;
import com.draranex.prexxp.PropCooldown;
import com.draranex.prexxp.ShareInvitePresenter;
import com.dradetra.TimerQueue;
import com.dradetra.GuiUtils;

import unnamed.EventReporter;
import unnamed.SpinActivityManager;

public class Player {
    public final GameContext context;
    public MysteryAbc mystery;
    public TimerQueue timers;
    public GameState session;
    public long serverTime;
    public LuckyWheelModel gameLogic;
    public SpinActivityManager spinActivity;
    public PlayerWallet wallet;
    public PlayRecord playRecord;
    public CashOutManager cashOut;
    public PropCooldown propCooldown;
    public ShareInvitePresenter sharePresenter;
    public EventReporter reporter;
    /**
     * Every module created in createModules, kept in creation order; the lifecycle hooks visit
     * them in this order.
     */
    Array<PlayerModule> modules;
    /**
     * Modules that called register. Only these receive onUpdate each frame.
     */
    private Array<PlayerModule> pendingModules;
    public ServerTimeManager timeManager;
    EventDispatcher dispatcher;
    private boolean started;
    public GameConfig config;
    /**
     * Fractional seconds carried between updates toward the next second tick.
     */
    private float tickAccumulator;

    public Player(final GameContext context) {
        this.timers = new TimerQueue();
        this.session = new GameState();
        this.pendingModules = new Array<PlayerModule>(PlayerModule.class);
        this.modules = new Array<PlayerModule>(PlayerModule.class);
        this.context = context;
        this.dispatcher = new EventDispatcher();
        this.timeManager = new ServerTimeManager(this);
        this.session.attach(this);
        this.reporter = new EventReporter(context);
        reporter.setClient(this);
    }

    private void secondTick() {
        if (!started) {
            return;
        }
        timeManager.tick();
        for (int i = 0; i < modules.size; ++i) {
            modules.items[i].onSecondTick();
        }
        // Dispatched at once with null args, so ArgsCallback listeners on OnSecondTick receive
        // null.
        dispatcher.dispatch(PlayerEventType.OnSecondTick, null);
    }

    public boolean isTestMode() {
        return context.adManager.getFlag("testmode", false);
    }

    public void save() {
        session.save();
    }

    public void onEnterBackground() {
        if (!started) {
            return;
        }
        if (this.timeManager != null) {
            timeManager.release();
        }
        for (int i = 0; i < this.modules.size; ++i) {
            this.modules.items[i].onEnterBackground();
        }
    }

    void createModules() {
        this.playRecord = addModule(new PlayRecord());
        this.gameLogic = addModule(new LuckyWheelModel());
        this.wallet = addModule(new PlayerWallet());
        this.propCooldown = addModule(new PropCooldown());
        this.cashOut = addModule(new CashOutManager());
        this.mystery = addModule(new MysteryAbc());
        this.spinActivity = addModule(new SpinActivityManager());
        this.sharePresenter = addModule(new ShareInvitePresenter());
    }

    void init() {
        // The config must be set before start, since each module's setup copies player.config.
        this.config = this.context.gameConfig;
        this.timeManager.init();
        this.session.init();
        this.start();
    }

    <T extends PlayerModule> T addModule(final PlayerModule module) {
        this.modules.add(module);
        return (T)module;
    }

    public void onEnterForeground() {
        if (this.started) {
            if (this.timeManager != null) {
                this.timeManager.resetRequestState();
            }
            for (int i = 0; i < this.modules.size; ++i) {
                this.modules.items[i].onEnterForeground();
            }
        }
        // Dispatched at once, even when the player has not started.
        this.dispatchEvent(PlayerEventType.onEnterForeground, new Object[0]);
    }

    public void onNewDay() {
        // playRecord is used before the started check, so this needs modules to exist already.
        this.playRecord.onNewDay();
        GuiUtils.log("Player", new Object[] { "onNewDayonNewDayonNewDay", this.started });
        if (!this.started) {
            return;
        }
        for (int i = 0; i < this.modules.size; ++i) {
            this.modules.items[i].onNewDay();
        }
        this.postEvent(PlayerEventType.OnNewDayComing, new Object[0]);
    }

    public void setServerTime(final long time) {
        this.serverTime = time;
        // Modules get a single onMinuteTick, and only when the time manager reports more than 60
        // offline seconds.
        if (this.timeManager.getOfflineSeconds() > 60) {
            for (int k = 0; k < this.modules.size; ++k) {
                this.modules.items[k].onMinuteTick();
            }
        }
    }

    public void start() {
        if (started) {
            return;
        }
        createModules();
        session.saver.reset(true);
        // All modules are set up before any onStart runs, so an onStart can rely on every module's
        // player, store and config already being set.
        for (int i = 0; i < modules.size; ++i) {
            modules.items[i].setup(this, session);
        }
        for (int i = 0; i < modules.size; ++i) {
            modules.items[i].onStart();
        }
        timeManager.requestServerTime();
        // started is set last, so second ticks, module background and foreground hooks, and server
        // time syncs do no work before start completes.
        started = true;
        GuiUtils.isDesktop();
    }

    public void postEvent(final PlayerEventType type, final Object... args) {
        dispatcher.queueEvent(type, args);
    }

    public void addCallback(final Object key, final PlayerEventType type, final ArgsCallback callback) {
        dispatcher.addListener(key, type, callback);
    }

    public void addPendingModule(final PlayerModule module) {
        if (!pendingModules.contains(module, true)) {
            pendingModules.add(module);
        }
    }

    public void update(final float delta) {
        timers.advance(delta);
        session.update(delta);
        tickAccumulator += delta;
        // At most one tick fires per update. With deltas of 0.6 and then 0.7, the sum 1.3 fires a
        // tick and keeps 0.3. A single delta of 2.5 fires only one tick and leaves 1.5.
        if (tickAccumulator >= 1) {
            secondTick();
            tickAccumulator--;
        }
        for (int i = 0; i < pendingModules.size; ++i) {
            pendingModules.items[i].onUpdate(delta);
        }
        // Queued events, including those posted earlier in this update, are delivered at the end
        // of the frame.
        dispatcher.dispatchQueued();
    }

    public void addListener(final Object key, final PlayerEventType type, final Runnable task) {
        dispatcher.addListener(key, type, task);
    }

    public void addCallbackSecondary(final Object key, final PlayerEventType type, final ArgsCallback callback) {
        dispatcher.addListener(key, type, callback);
    }

    public void removeListener(final Object key) {
        dispatcher.removeListener(key);
    }

    public void dispatchEvent(final PlayerEventType type, final Object... args) {
        dispatcher.dispatch(type, args);
    }

    public void onVideoResult(final AdPointId pointId, final boolean success) {
        if (!success) {
            return;
        }
        // A failed video returns before anything is recorded.
        playRecord.recordPlay(pointId, 1);
        playRecord.addTotalVideoFinish(1);
        playRecord.addDailyVideoFinish(1);
        // Queued, so VideoReward listeners run at the end of the next update, after every module's
        // onAdRewarded below has already run.
        this.postEvent(PlayerEventType.VideoReward, pointId);
        GuiUtils.log("Player", new Object[] { "视频回调成功" });
        for (int i = 0; i < modules.size; ++i) {
            modules.items[i].onAdRewarded(pointId);
        }
    }

    public void onDataChanged(final com.draranex.platform.GameConfig data) {
        for (int i = 0; i < modules.size; ++i) {
            modules.items[i].onDataChanged(data);
        }
    }

    public void addVideoRewardListener(final Object key, final AdRewardCallback callback) {
        dispatcher.addListener(key, PlayerEventType.VideoReward, callback);
    }

    public void syncServerTime(final long timestamp) {
        if (!started || this.timeManager == null) {
            return;
        }
        this.timeManager.syncFromServer(timestamp);
    }

    public interface ArgsCallback
    {
        void invoke(Object[] args);
    }

    public interface AdRewardCallback
    {
        void onReward(AdPointId pointId);
    }

    /**
     * Looks up the tip by the code's constant name, e.g. notGold, and returns an empty string when
     * no tip exists.
     */
    public String getTipText(final ResultCode code) {
        final String key = code.toString();
        if (config.tipsColors.tipsMap.containsKey(key)) {
            return config.tipsColors.tipsMap.get(key);
        }
        return "";
    }

    /**
     * Returns the text for the key in the current language code. It returns an empty string when
     * the table or key is null, or when no translation exists for that language.
     */
    public String localize(final String key) {
        final String lang = context.getLanguageCode();
        if (context.languageTexts == null || key == null) {
            return "";
        }
        final ObjectMap<String, String> translations = context.languageTexts.get(key);
        if (translations != null && translations.containsKey(lang)) {
            return translations.get(lang);
        }
        return "";
    }
}
