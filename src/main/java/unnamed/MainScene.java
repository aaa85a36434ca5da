package unnamed;

import com.draranex.core.GameContext;
import com.draranex.core.Player;
import com.draranex.core.PlayerEventType;
import com.draranex.core.ResultCode;
import com.dradetra.p8ZC75;

public class MainScene extends p8ZC75 {

    public GameContext gameContext;
    public TopLayer topLayer;
    Player player;
    LanguagePrompt currentPanel;
    private com.dradetra.p8ZC75.no2 popupListener;
    BallDropScreen ballDropScreen;
    EntranceButtonsPanel entranceButtons;

    public MainScene() {
        T31CSh("main/主界面");
    }

    private boolean tryShowNextPopup() {
        return tryShowPopup(true);
    }

    @Override
    protected void Kq79hnU6() {
        super.Kq79hnU6();
        kZ();
        player.reporter.reportIndex();
        com.badlogic.gdx.Gdx.input.setInputProcessor(gameContext);
        entranceButtons.setup(this);
        player.gameLogic.onEnterMainScene();
        gameContext.ads.resetAds();
        player.addCallback(this, PlayerEventType.OfflineReward, (Object[] args) -> {
            player.gameLogic.clearOfflineReward();
            if (args != null && args.length >= 2) {
                this.showOfflineReward((int) args[0], (int) args[1]);
            }
        });
        kZ.no2(0.6f, () -> {
            player.gameLogic.notifyOfflineReward();
        });
        T31CSh(com.dradetra.tween.S0.no2(0.6f, this::playBgm));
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
        T31CSh(com.dradetra.tween.S0.no2(1f, () -> {
            tryShowNextPopup();
        }));
        no2(popupListener = (source, state) -> {
            if (state) {
                return;
            }
            if (ballDropScreen.hasGuide()) {
                return;
            }
            if (xp1Kqi8()) {
                return;
            }
            tryShowNextPopup();
        });
    }

    void playBgm() {
        gameContext.G3BG.no2("main/music/BGM_01_背景音乐");
    }

    @Override
    public void l6gzH() {
        super.l6gzH();
        if (!xp1Kqi8()) {
            tryShowPopup(true);
        }
    }

    public void openPopup(int popupType) {
        if (popupType == 0) {
            no2(HomePopup.class);
            return;
        }
        if ((popupType / 1000) == 1) {
            no2(TipsRewardPanel.class, popupType);
        } else {
            no2(TipsRewardPage.class, popupType);
        }
    }

    @Override
    protected void no2(com.dradetra.Ga1Ycc item) {
        super.no2(item);
        gameContext = (GameContext) x848;
        player = gameContext.player;
        ballDropScreen = (BallDropScreen) no2(new String[]{ "main" });
        entranceButtons = (EntranceButtonsPanel) no2(new String[]{ "m_gameHome" });
        topLayer = (TopLayer) no2(new String[]{ "m_topLayer" });
        topLayer.bindPlayer(player);
    }


    public BallDropScreen getMainView() {
        return ballDropScreen;
    }

    public LanguagePrompt showPanel(String text) {
        if (currentPanel != null) {
            currentPanel.B437x6();
            currentPanel = null;
        }
        currentPanel = new LanguagePrompt(text);
        topLayer.no2(currentPanel);
        return currentPanel;
    }

    private boolean tryShowPopup(boolean autoShow) {
        if (ballDropScreen.hasGuide()) {
            return false;
        }
        if (xp1Kqi8()) {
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
    protected void zbp1Z() {
        super.zbp1Z();
        if (popupListener != null) {
            T31CSh(popupListener);
        }
    }

    private void showOfflineReward(int hours, int points) {
        if (ballDropScreen.hasGuide()) {
            return;
        }
        if (com.dradetra.qDk40E.no2) {
            com.dradetra.qDk40E.no2("校验离线时间", new Object[]{ hours });
            com.dradetra.qDk40E.no2("校验离线时间", "可获得球数", points);
        }
        no2(OfflineRevenuePage.class, hours, points);
    }

    public LanguagePrompt showResult(ResultCode code) {
        if (!code.isOk()) {
            gameContext.G3BG.T31CSh("common/sound/sound_error");
            com.dradetra.qDk40E.no2("错误提示音乐");
        }
        String message = player.getTipText(code);
        if (message.isEmpty()) {
            message = "Key:" + code.toString();
        }
        return showPanel(message);
    }
}
