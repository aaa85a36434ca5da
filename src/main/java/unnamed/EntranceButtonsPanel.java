package unnamed;

import com.draranex.core.PlayerEventType;
import com.draranex.prexxp.ShareInvitePresenter;
import com.draranex.platform.EntranceButtonType;
import com.dradetra.H457A467;
import com.dradetra.Y7eE;

public class EntranceButtonsPanel extends H457A467 {
    private MainScene mainScene;
    private com.draranex.core.Player player;
    private com.draranex.core.GameContext game = (com.draranex.core.GameContext) x848;
    HeaderView header;
    private com.draranex.prexxp.PropCooldown propCooldown;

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
        player.addListener(this, PlayerEventType.OnSecondTick, this::onSecondTick);
        player.addListener(this, PlayerEventType.OnGuideOk, this::updateFansTab);
        player.addCallback(this, PlayerEventType.OnCashOutOk, args -> {
            if (args == null || args.length <= 0) {
                return;
            }
            int cash = (int) args[0];
            mainScene.no2(player.gameLogic.getSwitchConfig().initialStage == 1 ? RedeemPage4.class : RedeemScreen.class, cash);
        });

        player.addCallbackSecondary(this, PlayerEventType.OnCheckGuideMailButtonState, args -> {
            if (args == null || args.length <= 0) {
                return;
            }
            int state = (int) args[0];
            boolean redDot = (boolean) args[1];
            if (state >= 0) {
                mailGuideOk = state == 1;
                updateFansTab();
            }
            mailButton.o34963p.no2("tabDot", (state == 1 && redDot) ? "on" : "off");
        });
        player.addCallbackSecondary(this, PlayerEventType.OnCheckGuideFBButtonState, args -> {
            if (args == null || args.length <= 0) {
                return;
            }
            int state = (int) args[0];
            boolean redDot = (boolean) args[1];
            if (state >= 0) {
                fbGuideOk = state == 1;
                updateFansTab();
            }
            facebookButton.o34963p.no2("tabDot", (state == 1 && redDot) ? "on" : "off");
        });
        player.addCallbackSecondary(this, PlayerEventType.OnFanGuideReward, args -> {
            if (args == null || args.length <= 0) {
                return;
            }
            long reward = (long) args[0];
            player.dispatchEvent(PlayerEventType.OnGoldChangedAni, reward);
            player.progress.addGold(reward);
        });

        player.addCallbackSecondary(this, PlayerEventType.OnShareInviteSwitch, args -> {
            if (args == null || args.length <= 0) {
                return;
            }
            refreshShareInvite();
        });
        player.addListener(this, PlayerEventType.OnShareDetailRefresh, this::refreshShareInvite);

        player.addListener(this, PlayerEventType.OnShareNotifyShow, () -> {
            no2(new ShareNotifyView());
        });
    }

    private void refreshTabs() {
        propsClearButton.o34963p.no2("tab", propCooldown.isClearReady() ? "default" : "cool");
        propsLightsButton.o34963p.no2("tab", propCooldown.isLightReady() ? "default" : "cool");
        propsClearButton.v1(TimeAndNumberFormat.formatDuration(propCooldown.getClearCoolTime()));
        propsLightsButton.v1(TimeAndNumberFormat.formatDuration(propCooldown.getLightCoolTime()));
    }

    private void bindClicks() {
        propsClearButton.no2(evt -> {
            if (propCooldown.isClearReady()) {
                mainScene.no2(ClearObstructionsDialog.class);
            }
            player.reporter.clickIndex(8);
        });
        propsLightsButton.no2(evt -> {
            if (propCooldown.isLightReady()) {
                mainScene.no2(VideoLightingPage.class);
            }
            player.reporter.clickIndex(9);
        });
        leaderboardButton.no2(evt -> mainScene.showPanel("Leaderboard"));
        mailButton.no2(evt -> {
            player.reporter.clickIndex(16);
            game.adManager.showEntranceButton(EntranceButtonType.GuideMail);
        });
        facebookButton.no2(evt -> {
            player.reporter.clickIndex(17);
            game.adManager.showEntranceButton(EntranceButtonType.GuideFB);
        });

        shareInviteButton.no2(evt -> {
            player.reporter.clickShareIcon(1);
            player.sharePresenter.doShowShareDetail(1);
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

        if (!player.gameLogic.getSwitchConfig().enableGuide) {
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
        boolean open = player.sharePresenter.isCrossOpen();
        if (!shareInviteButton.isEffectivelyVisible() && open) {
            player.reporter.reportShareIcon(1);
        }
        shareInviteButton.B437x6(open);
        shareInviteButton.o34963p.no2("redDot", player.sharePresenter.isIconNotClicked() ? "yes" : "no");
    }

    private void setupRealRewardButton() {
        Y7eE realRewardButton = (Y7eE) x848.no2(new String[]{"scene", "m_btnRealReward"});
        realRewardButton.no2(evt -> {
            if (player.economy.isInActivity()) {
                mainScene.no2(RealRewardPage.class, 1);
            } else {
                mainScene.no2(ActivityPopupPage.class);
            }
        });
        player.economy.ticketController.setFunSwitch(player.gameLogic.getSwitchConfig().startCount);
        realRewardButton.B437x6(player.economy.ticketController.isFunSwitchOn());
        if (!realRewardButton.yrkISx) {
            x848.wd7Odw0.no2(1f, () -> {
                realRewardButton.B437x6(player.economy.ticketController.isFunSwitchOn());
                if (realRewardButton.yrkISx) {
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
            if (realRewardButton.yrkISx) {
                x848.x848("res/sw_real_021.fui");
            }
        }, "LoadRealPkg");
    }

    private void onRealMoneyChanged() {
        player.gameLogic.hasRealMoneySwitch();
        leaderboardButton.B437x6(false);
    }


    private void onSecondTick() {
        refreshTabs();
    }

    public void setup(MainScene mainScene) {
        this.mainScene = mainScene;
        this.player = ((com.draranex.core.GameContext) x848).player;
        this.propCooldown = this.player.timer;

        header = (HeaderView) no2(new String[]{"m_header"});
        header.init(this.mainScene);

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

        player.addListener(this, PlayerEventType.OnRealMoneyChanged, this::onRealMoneyChanged);
        refreshTabs();
        onRealMoneyChanged();

        bindEvents();
        bindClicks();
        refreshShareInvite();

        setupRealRewardButton();
    }

    @Override
    protected void rm() {
        player.removeListener(this);
        super.rm();
    }
}
