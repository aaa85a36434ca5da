package unnamed;

import com.draranex.core.PlayerEventType;
import com.draranex.prexxp.ShareInvitePresenter;
import com.draranex.platform.EntranceButtonType;
import com.dradetra.DisplayObject;
import com.dradetra.ClickableComponent;

public class EntranceButtonsPanel extends DisplayObject {
    private MainScene mainScene;
    private com.draranex.core.Player player;
    private com.draranex.core.GameContext game = (com.draranex.core.GameContext) gameRoot;
    HeaderView header;
    private com.draranex.prexxp.PropCooldown propCooldown;

    private ClickableComponent propsClearButton;
    private ClickableComponent propsLightsButton;
    private ClickableComponent leaderboardButton;
    private ClickableComponent mailButton;
    private ClickableComponent facebookButton;
    private DisplayObject fansBox;
    private ClickableComponent shareInviteButton;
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
            mainScene.openPopup(player.gameLogic.getSwitchConfig().initialStage == 1 ? RedeemPage4.class : RedeemScreen.class, cash);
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
            mailButton.controllers.setPage("tabDot", (state == 1 && redDot) ? "on" : "off");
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
            facebookButton.controllers.setPage("tabDot", (state == 1 && redDot) ? "on" : "off");
        });
        player.addCallbackSecondary(this, PlayerEventType.OnFanGuideReward, args -> {
            if (args == null || args.length <= 0) {
                return;
            }
            long reward = (long) args[0];
            player.dispatchEvent(PlayerEventType.OnGoldChangedAni, reward);
            player.wallet.addGold(reward);
        });

        player.addCallbackSecondary(this, PlayerEventType.OnShareInviteSwitch, args -> {
            if (args == null || args.length <= 0) {
                return;
            }
            refreshShareInvite();
        });
        player.addListener(this, PlayerEventType.OnShareDetailRefresh, this::refreshShareInvite);

        player.addListener(this, PlayerEventType.OnShareNotifyShow, () -> {
            addChild(new ShareNotifyView());
        });
    }

    private void refreshTabs() {
        propsClearButton.controllers.setPage("tab", propCooldown.isClearReady() ? "default" : "cool");
        propsLightsButton.controllers.setPage("tab", propCooldown.isLightReady() ? "default" : "cool");
        propsClearButton.setTitle(TimeAndNumberFormat.formatDuration(propCooldown.getClearCoolTime()));
        propsLightsButton.setTitle(TimeAndNumberFormat.formatDuration(propCooldown.getLightCoolTime()));
    }

    private void bindClicks() {
        propsClearButton.addClickListener(evt -> {
            if (propCooldown.isClearReady()) {
                mainScene.openPopup(ClearObstructionsDialog.class);
            }
            player.reporter.clickIndex(8);
        });
        propsLightsButton.addClickListener(evt -> {
            if (propCooldown.isLightReady()) {
                mainScene.openPopup(VideoLightingPage.class);
            }
            player.reporter.clickIndex(9);
        });
        leaderboardButton.addClickListener(evt -> mainScene.showToast("Leaderboard"));
        mailButton.addClickListener(evt -> {
            player.reporter.clickIndex(16);
            game.adManager.onEntranceClick(EntranceButtonType.GuideMail);
        });
        facebookButton.addClickListener(evt -> {
            player.reporter.clickIndex(17);
            game.adManager.onEntranceClick(EntranceButtonType.GuideFB);
        });

        shareInviteButton.addClickListener(evt -> {
            player.reporter.clickShareIcon(1);
            player.sharePresenter.doShowShareDetail(1);
            refreshShareInvite();
        }, 1);

    }

    private void updateFansTab() {
        if (fansBox == null) {
            return;
        }
        if (fansBox.controllers == null) {
            return;
        }

        if (!player.gameLogic.getSwitchConfig().enableGuide) {
            fansBox.controllers.setPage("tab", "default");
            com.dradetra.GuiUtils.log("updateFansUiState", "不显示粉丝入口");
            return;
        }

        if (fbGuideOk && mailGuideOk) {
            fansBox.controllers.setPage("tab", "all");
        } else if (fbGuideOk) {
            fansBox.controllers.setPage("tab", "page");
        } else if (mailGuideOk) {
            fansBox.controllers.setPage("tab", "mail");
        } else {
            fansBox.controllers.setPage("tab", "default");
        }
    }

    private void refreshShareInvite() {
        if (shareInviteButton == null) {
            return;
        }

        String text = CurrencyInfo.getSymbol() + CurrencyInfo.formatAmount(ShareInvitePresenter.minimumWithdrawBalance);
        shareInviteButton.setTitle(text);
        boolean open = player.sharePresenter.isCrossOpen();
        if (!shareInviteButton.isEffectivelyVisible() && open) {
            player.reporter.reportShareIcon(1);
        }
        shareInviteButton.setInternalVisible(open);
        shareInviteButton.controllers.setPage("redDot", player.sharePresenter.isIconNotClicked() ? "yes" : "no");
    }

    private void setupRealRewardButton() {
        ClickableComponent realRewardButton = (ClickableComponent) gameRoot.getChildByPath(new String[]{"scene", "m_btnRealReward"});
        realRewardButton.addClickListener(evt -> {
            if (player.spinActivity.isInActivity()) {
                mainScene.openPopup(RealRewardPage.class, 1);
            } else {
                mainScene.openPopup(ActivityPopupPage.class);
            }
        });
        player.spinActivity.rewardGate.setFunSwitch(player.gameLogic.getSwitchConfig().startCount);
        realRewardButton.setInternalVisible(player.spinActivity.rewardGate.isFunSwitchOn());
        if (!realRewardButton.internalVisible) {
            gameRoot.timers.schedule(1f, () -> {
                realRewardButton.setInternalVisible(player.spinActivity.rewardGate.isFunSwitchOn());
                if (realRewardButton.internalVisible) {
                    gameRoot.timers.cancel("RefreshRealBtn");
                    if (!gameRoot.timers.isScheduled("LoadRealPkg")) {
                        gameRoot.timers.schedule(5f, () -> {
                            gameRoot.loadPackage("res/sw_real_021.fui");
                        }, "LoadRealPkg");
                    }
                }
            }, "RefreshRealBtn", -1);
        }
        gameRoot.timers.schedule(5f, () -> {
            if (realRewardButton.internalVisible) {
                gameRoot.loadPackage("res/sw_real_021.fui");
            }
        }, "LoadRealPkg");
    }

    private void onRealMoneyChanged() {
        player.gameLogic.hasRealMoneySwitch();
        leaderboardButton.setInternalVisible(false);
    }


    private void onSecondTick() {
        refreshTabs();
    }

    public void setup(MainScene mainScene) {
        this.mainScene = mainScene;
        this.player = ((com.draranex.core.GameContext) gameRoot).player;
        this.propCooldown = this.player.propCooldown;

        header = (HeaderView) getChildByPath(new String[]{"m_header"});
        header.init(this.mainScene);

        propsClearButton = (ClickableComponent) gameRoot.getChildByPath(new String[]{"scene", "m_btnPropsClear"});
        propsLightsButton = (ClickableComponent) gameRoot.getChildByPath(new String[]{"scene", "m_btnPropsLights"});
        leaderboardButton = (ClickableComponent) getChildByPath(new String[]{"m_btnLeaderboard"});

        shareInviteButton = (ClickableComponent) gameRoot.getChildByPath(new String[]{"scene", "m_btnShareInvite"});
        addTween(com.dradetra.tween.Tweens.call(0.1f, () -> {
            header.setShareRewardTarget(shareInviteButton);
        }));
        shareInviteButton.setInternalVisible(false);
        fansBox = getChildByPath(new String[]{"m_fansBox"});
        mailButton = (ClickableComponent) fansBox.getChildByPath(new String[]{"m_btnMail"});
        facebookButton = (ClickableComponent) fansBox.getChildByPath(new String[]{"m_btnFacebook"});

        player.addListener(this, PlayerEventType.OnRealMoneyChanged, this::onRealMoneyChanged);
        refreshTabs();
        onRealMoneyChanged();

        bindEvents();
        bindClicks();
        refreshShareInvite();

        setupRealRewardButton();
    }

    @Override
    protected void onExitStage() {
        player.removeListener(this);
        super.onExitStage();
    }
}
