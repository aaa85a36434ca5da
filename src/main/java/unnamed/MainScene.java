/*
 * Main game screen, built from a UI package. onItemLoaded must run before onEnterStage: it
 * resolves the game context, player and child panels that every later method uses. On entering the
 * stage, the scene hooks player events, timers and a popup listener. These all funnel into
 * tryShowPopup, which shows at most one popup per call and checks share features in a fixed
 * priority order.
 */
package unnamed;

import com.draranex.core.GameContext;
import com.draranex.core.Player;
import com.draranex.core.PlayerEventType;
import com.draranex.core.ResultCode;
import com.dradetra.Scene;

public class MainScene extends Scene {

    public GameContext gameContext;
    public TopLayer topLayer;
    Player player;
    LanguagePrompt currentToast;
    private com.dradetra.Scene.PopupListener popupListener;
    BallDropScreen ballDropScreen;
    EntranceButtonsPanel entranceButtons;

    public MainScene() {
        // Only queues the layout; child views are resolved later, in onItemLoaded.
        addChildFromUrl("main/主界面");
    }

    /**
     * Passes autoShow true, so doCheckShareReward receives false.
     */
    private boolean tryShowNextPopup() {
        return tryShowPopup(true);
    }

    @Override
    protected void onEnterStage() {
        super.onEnterStage();
        startTimers();
        player.reporter.reportIndex();
        com.badlogic.gdx.Gdx.input.setInputProcessor(gameContext);
        entranceButtons.setup(this);
        player.gameLogic.onEnterMainScene();
        gameContext.ads.onGameEntered();
        // The pending offline reward is cleared before any popup shows. args[0] is taken as hours
        // and args[1] as points, and each is unboxed with an int cast.
        player.addCallback(this, PlayerEventType.OfflineReward, (Object[] args) -> {
            player.gameLogic.clearOfflineReward();
            if (args != null && args.length >= 2) {
                this.showOfflineReward((int) args[0], (int) args[1]);
            }
        });
        // The callback above is already registered when this fires, so the offline reward event it
        // triggers is caught.
        timers.schedule(0.6f, () -> {
            player.gameLogic.notifyOfflineReward();
        });
        addTween(com.dradetra.tween.Tweens.call(0.6f, this::playBgm));
        // Only a first argument of true, meaning the switch was turned on, triggers a popup
        // attempt.
        player.addCallback(this, PlayerEventType.OnShareInviteSwitch, (Object[] args) -> {
            if (args == null || args.length <= 0 || !(boolean) args[0]) {
                return;
            }
            tryShowNextPopup();
        });
        player.addCallback(this, PlayerEventType.OnShareCrossSwitch, (Object[] args) -> {
            if (args == null || args.length <= 0 || !(boolean) args[0]) {
                return;
            }
            tryShowNextPopup();
        });
        player.addListener(this, PlayerEventType.OnNewGuideFinish, () -> {
            tryShowNextPopup();
        });
        addTween(com.dradetra.tween.Tweens.call(1f, () -> {
            tryShowNextPopup();
        }));
        // Ignores events whose state is true. On false it tries the next popup unless a guide or
        // another popup is showing, so queued popups appear one after another. The field keeps the
        // listener so onDispose can remove it.
        addPopupListener(popupListener = (source, state) -> {
            if (state) {
                return;
            }
            if (ballDropScreen.hasGuide()) {
                return;
            }
            if (isPopupShowing()) {
                return;
            }
            tryShowNextPopup();
        });
    }

    void playBgm() {
        gameContext.audio.playMusic("main/music/BGM_01_背景音乐");
    }

    @Override
    public void onEntered() {
        super.onEntered();
        if (!isPopupShowing()) {
            tryShowPopup(true);
        }
    }

    public void openPopup(int popupType) {
        // Type 0 opens the home popup. Integer division sends 1000 to 1999 to the panel, for
        // example 1500 / 1000 = 1. Any other value goes to the page: 2500 gives 2, and -1500 gives
        // -1.
        if (popupType == 0) {
            openPopup(HomePopup.class);
            return;
        }
        if ((popupType / 1000) == 1) {
            openPopup(TipsRewardPanel.class, popupType);
        } else {
            openPopup(TipsRewardPage.class, popupType);
        }
    }

    @Override
    protected void onItemLoaded(com.dradetra.PackageItem item) {
        super.onItemLoaded(item);
        // The root is cast to GameContext, and player and the three children must be set here
        // before any other method runs.
        gameContext = (GameContext) gameRoot;
        player = gameContext.player;
        ballDropScreen = (BallDropScreen) getChildByPath(new String[]{ "main" });
        entranceButtons = (EntranceButtonsPanel) getChildByPath(new String[]{ "m_gameHome" });
        topLayer = (TopLayer) getChildByPath(new String[]{ "m_topLayer" });
        topLayer.bindPlayer(player);
    }


    public BallDropScreen getMainView() {
        return ballDropScreen;
    }

    public LanguagePrompt showToast(String text) {
        // Only one toast exists at a time; the previous one is disposed before a new one is added
        // to the top layer.
        if (currentToast != null) {
            currentToast.dispose();
            currentToast = null;
        }
        currentToast = new LanguagePrompt(text);
        topLayer.addChild(currentToast);
        return currentToast;
    }

    /**
     * Priority order: a guide or an open popup blocks everything. Cross promotion returns true. A
     * share notice dispatches OnShareNotifyShow and returns false. Otherwise the share details are
     * refreshed and the share reward check decides.
     */
    private boolean tryShowPopup(boolean autoShow) {
        if (ballDropScreen.hasGuide()) {
            return false;
        }
        if (isPopupShowing()) {
            return false;
        }
        if (player.sharePresenter.doCheckCrossPromotion()) {
            return true;
        }
        if (player.sharePresenter.doCheckShareNotify()) {
            player.dispatchEvent(PlayerEventType.OnShareNotifyShow);
            return false;
        }
        player.sharePresenter.refreshShareDetail();
        return player.sharePresenter.doCheckShareReward(!autoShow);
    }

    @Override
    protected void onDispose() {
        super.onDispose();
        if (popupListener != null) {
            removePopupListener(popupListener);
        }
    }

    private void showOfflineReward(int hours, int points) {
        // During a guide the reward popup is skipped, even though the callback has already cleared
        // the pending reward.
        if (ballDropScreen.hasGuide()) {
            return;
        }
        if (com.dradetra.GuiUtils.debugLog) {
            com.dradetra.GuiUtils.log("校验离线时间", new Object[]{ hours });
            com.dradetra.GuiUtils.log("校验离线时间", "可获得球数", points);
        }
        openPopup(OfflineRevenuePage.class, hours, points);
    }

    public LanguagePrompt showResult(ResultCode code) {
        if (!code.isOk()) {
            gameContext.audio.playSound("common/sound/sound_error");
            com.dradetra.GuiUtils.log("错误提示音乐");
        }
        String message = player.getTipText(code);
        // With no tip text, the toast falls back to "Key:" followed by the code's string form.
        if (message.isEmpty()) {
            message = "Key:" + code.toString();
        }
        return showToast(message);
    }
}
