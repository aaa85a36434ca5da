package unnamed;

import com.draranex.core.PlayerEventType;
import com.draranex.prexxp.ShareInvitePresenter;
import com.draranex.platform.EntranceButtonType;
import com.dradetra.H457A467;
import com.dradetra.Y7eE;

public class EntranceButtonsPanel extends H457A467 {
    private MainScene navigator;
    private com.draranex.core.Player gameContext;
    private com.draranex.core.GameContext entranceHub = (com.draranex.core.GameContext) x848;
    HeaderView header;
    private com.draranex.prexxp.PropCooldown entranceState;

    private Y7eE propsClearButton;
    private Y7eE propsLightsButton;
    private Y7eE leaderboardButton;
    private Y7eE mailButton;
    private Y7eE facebookButton;
    private H457A467 fansBox;
    private Y7eE shareInviteButton;
    private boolean mailGuideOk;
    private boolean fbGuideOk;

    private void bindEvents() {
        gameContext.addListener(this, PlayerEventType.OnSecondTick, this::onSecondTick);
        gameContext.addListener(this, PlayerEventType.OnGuideOk, EntranceButtonsPanel.this::updateFansTab);
        gameContext.addCallback(this, PlayerEventType.OnCashOutOk, ob -> {
            if (ob == null || ob.length <= 0) {
                return;
            }
            int cash = (int) ob[0];
            navigator.no2(gameContext.gameLogic.getSwitchConfig().initialStage == 1 ? RedeemPage4.class : RedeemScreen.class, cash);
        });

        gameContext.addCallbackSecondary(this, PlayerEventType.OnCheckGuideMailButtonState, ob -> {
            if (ob == null || ob.length <= 0) {
                return;
            }
            int state = (int) ob[0];
            boolean redDot = (boolean) ob[1];
            if (state >= 0) {
                mailGuideOk = state == 1;
                updateFansTab();
            }
            mailButton.o34963p.no2("tabDot", (state == 1 && redDot) ? "on" : "off");
        });
        gameContext.addCallbackSecondary(this, PlayerEventType.OnCheckGuideFBButtonState, ob -> {
            if (ob == null || ob.length <= 0) {
                return;
            }
            int state = (int) ob[0];
            boolean redDot = (boolean) ob[1];
            if (state >= 0) {
                fbGuideOk = state == 1;
                updateFansTab();
            }
            facebookButton.o34963p.no2("tabDot", (state == 1 && redDot) ? "on" : "off");
        });
        gameContext.addCallbackSecondary(this, PlayerEventType.OnFanGuideReward, ob -> {
            if (ob == null || ob.length <= 0) {
                return;
            }
            long reward = (long) ob[0];
            gameContext.dispatchEvent(PlayerEventType.OnGoldChangedAni, reward);
            gameContext.progress.addGold(reward);
        });

        gameContext.addCallbackSecondary(this, PlayerEventType.OnShareInviteSwitch, ob -> {
            if (ob == null || ob.length <= 0) {
                return;
            }
            boolean enable = (boolean) ob[0];
            refreshShareInvite();
        });
        gameContext.addListener(this, PlayerEventType.OnShareDetailRefresh, this::refreshShareInvite);

        gameContext.addListener(this, PlayerEventType.OnShareNotifyShow, () -> {
            no2(new ShareNotifyView());
        });
    }

    private void refreshTabs() {
        propsClearButton.o34963p.no2("tab", entranceState.isClearReady() ? "default" : "cool");
        propsLightsButton.o34963p.no2("tab", entranceState.isLightReady() ? "default" : "cool");
        propsClearButton.v1(TimeAndNumberFormat.formatDuration((long) entranceState.getClearCoolTime()));
        propsLightsButton.v1(TimeAndNumberFormat.formatDuration((long) entranceState.getLightCoolTime()));
    }

    private void bindClicks() {
        propsClearButton.no2(evt -> {
            if (entranceState.isClearReady()) {
                navigator.no2(ClearObstructionsDialog.class);
            }
            gameContext.reporter.clickIndex(8);
        });
        propsLightsButton.no2(evt -> {
            if (entranceState.isLightReady()) {
                navigator.no2(VideoLightingPage.class);
            }
            gameContext.reporter.clickIndex(9);
        });
        leaderboardButton.no2(evt -> navigator.showPanel("Leaderboard"));
        mailButton.no2(evt -> {
            gameContext.reporter.clickIndex(16);
            entranceHub.adManager.showEntranceButton(EntranceButtonType.GuideMail);
        });
        facebookButton.no2(evt -> {
            gameContext.reporter.clickIndex(17);
            entranceHub.adManager.showEntranceButton(EntranceButtonType.GuideFB);
        });

        shareInviteButton.no2(evt -> {
            gameContext.reporter.clickShareIcon(1);
            gameContext.sharePresenter.doShowShareDetail(1);
            refreshShareInvite();
        }, 1);

    }

    private void updateFansTab() {
        if (fansBox == null) {
            return;
        }
        if (fansBox.o34963p == null) {
            return;
        }

        if (!gameContext.gameLogic.getSwitchConfig().enableGuide) {
            fansBox.o34963p.no2("tab", "default");
            com.dradetra.qDk40E.no2("updateFansUiState", "不显示粉丝入口");
            return;
        }

        if (fbGuideOk && mailGuideOk) {
            fansBox.o34963p.no2("tab", "all");
        } else if (fbGuideOk) {
            fansBox.o34963p.no2("tab", "page");
        } else if (mailGuideOk) {
            fansBox.o34963p.no2("tab", "mail");
        } else {
            fansBox.o34963p.no2("tab", "default");
        }
    }

    private void refreshShareInvite() {
        if (shareInviteButton == null) {
            return;
        }

        String text = CurrencyInfo.getSymbol() + CurrencyInfo.formatAmount(ShareInvitePresenter.minimumWithdrawBalance);
        shareInviteButton.v1(text);
        boolean open = gameContext.sharePresenter.isCrossOpen();
        if (!shareInviteButton.isEffectivelyVisible() && open) {
            gameContext.reporter.reportShareIcon(1);
        }
        shareInviteButton.B437x6(open);
        shareInviteButton.o34963p.no2("redDot", gameContext.sharePresenter.isIconNotClicked() ? "yes" : "no");
    }

    private void setupRealRewardButton() {
        Y7eE t = (Y7eE) x848.no2(new String[]{"scene", "m_btnRealReward"});
        t.no2(evt -> {
            if (gameContext.economy.isInActivity()) {
                navigator.no2(RealRewardPage.class, 1);
            } else {
                navigator.no2(ActivityPopupPage.class);
            }
        });
        gameContext.economy.ticketController.setFunSwitch(gameContext.gameLogic.getSwitchConfig().startCount);
        t.B437x6(gameContext.economy.ticketController.isFunSwitchOn());
        if (!t.yrkISx) {
            x848.wd7Odw0.no2(1f, () -> {
                t.B437x6(gameContext.economy.ticketController.isFunSwitchOn());
                if (t.yrkISx) {
                    x848.wd7Odw0.no2("RefreshRealBtn");
                    if (!x848.wd7Odw0.T31CSh("LoadRealPkg")) {
                        x848.wd7Odw0.no2(5f, () -> {
                            x848.x848("res/sw_real_021.fui");
                        }, "LoadRealPkg");
                    }
                }
            }, "RefreshRealBtn", -1);
        }
        x848.wd7Odw0.no2(5f, () -> {
            if (t.yrkISx) {
                x848.x848("res/sw_real_021.fui");
            }
        }, "LoadRealPkg");
    }

    private void onRealMoneyChanged() {
        gameContext.gameLogic.hasRealMoneySwitch();
        leaderboardButton.B437x6(false);
    }


    private void onSecondTick() {
        refreshTabs();
    }

    public void setup(MainScene navigator) {
        this.navigator = navigator;
        this.gameContext = ((com.draranex.core.GameContext) x848).player;
        this.entranceState = this.gameContext.timer;

        header = (HeaderView) no2(new String[]{"m_header"});
        header.init(this.navigator);

        propsClearButton = (Y7eE) x848.no2(new String[]{"scene", "m_btnPropsClear"});
        propsLightsButton = (Y7eE) x848.no2(new String[]{"scene", "m_btnPropsLights"});
        leaderboardButton = (Y7eE) no2(new String[]{"m_btnLeaderboard"});

        shareInviteButton = (Y7eE) x848.no2(new String[]{"scene", "m_btnShareInvite"});
        T31CSh(com.dradetra.tween.S0.no2(0.1f, () -> {
            header.bindSpinButton(shareInviteButton);
        }));
        shareInviteButton.B437x6(false);
        fansBox = no2(new String[]{"m_fansBox"});
        mailButton = (Y7eE) fansBox.no2(new String[]{"m_btnMail"});
        facebookButton = (Y7eE) fansBox.no2(new String[]{"m_btnFacebook"});

        gameContext.addListener(this, PlayerEventType.OnRealMoneyChanged, this::onRealMoneyChanged);
        refreshTabs();
        onRealMoneyChanged();

        bindEvents();
        bindClicks();
        refreshShareInvite();

        setupRealRewardButton();
    }

    @Override
    protected void rm() {
        gameContext.removeListener(this);
        super.rm();
    }
}
