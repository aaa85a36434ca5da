/*
 * Top bar of the main scene that shows gold, cash and the amazon currency with its letter count,
 * plus settings and spin info buttons. The constructor only stores the game and player. init must
 * run once the children exist, because it finds the buttons by name, fills their titles,
 * subscribes to player events, and hooks up clicks and a width listener. Each player event
 * refreshes the matching button. A cash change can also open the rating guide at a level chosen
 * from ratio thresholds. Listeners are dropped on leaving the stage; disposal frees the resize
 * listener and the reward presenter, which is advanced every frame.
 */
package unnamed;

import com.draranex.core.GameContext;
import com.draranex.core.Player;
import com.draranex.core.PlayerEventType;
import com.draranex.prexxp.LuckyWheelModel;
import com.ixsatro.CashOutConfig;

/**
 * 主界面新版标题视图。
 * 展示玩家货币、更多操作与转盘层的状态信息。
 */
public class HeaderView extends com.dradetra.DisplayObject {
    GameContext game;
    private Player player;

    // 新Gen UI组件
    private com.dradetra.ClickableComponent amazonButton;
    private com.dradetra.ClickableComponent goldButton;
    private com.dradetra.ClickableComponent cashButton;
    private com.dradetra.ClickableComponent settingButton;
    private com.dradetra.ClickableComponent spinInfoButton;

    // 其他成员
    private MainScene mainScene;
    /**
     * Created in init. onFrame and setShareRewardTarget check for null because it is null before
     * init and after disposal.
     */
    private CurrencyRewardPresenter rewardPresenter;
    private com.dradetra.DisplayObject.ResizeListener resizeListener;

    public HeaderView() {
        game = (GameContext) gameRoot;
        player = game.player;
        registerUpdateNode();
    }

    /**
     * 更新Amazon 元素
     */
    private void refreshAmazonGold() {
        // Converted to text by concatenation, with no currency formatting.
        amazonButton.setTitle(player.gameLogic.getAmazonGold() + "");
    }

    /**
     * 更新金币元素
     */
    private void refreshGold() {
        goldButton.setTitle(player.gameLogic.getGoldText());
    }

    /**
     * 绑定事件
     */
    private void bindEvents() {
        // Every listener is registered with this view as owner, so the single removeListener(this)
        // in onExitStage drops them all.
        player.addListener(this, PlayerEventType.OnCashChanged, () -> {
            refreshCash();
            LuckyWheelModel logic = player.gameLogic;
            Integer evaluateRoom = 2;
            if (logic.checkEvaluate(evaluateRoom).isOk()) {
                // Dividing by 10000 turns the coin count into cash units; e.g. 125000 gives 12.5,
                // which floors to 12. The tiny epsilon stops a quotient that lands just below a
                // whole number from flooring one lower.
                double coinVal = player.gameLogic.getCashCoin() / 10000.0;
                int cash = (int) Math.floor(coinVal + 1e-8);// 向下取整
                CashOutConfig.ItemMeta itemMeta = player.cashOut.getItemMeta(evaluateRoom);
                int stageCash = itemMeta.collectVal;
                float[] ratios = player.gameLogic.getEvaluateRatios();
                // Example with stageCash 100 and ratios 0.5, 0.8, 1.0: cash 50 to 79 opens level
                // 3, 80 to 99 opens level 4, 100 and above opens level 5, and below 50 opens
                // nothing. Lower bounds are truncated to long, while upper bounds are compared as
                // floats.
                if (cash >= (long) (stageCash * ratios[0]) && cash < (stageCash * ratios[1])) {
                    mainScene.openPopup(RatingGuidePage.class, evaluateRoom, 3);
                } else if (cash >= (long) (stageCash * ratios[1]) && cash < (stageCash * ratios[2])) {
                    mainScene.openPopup(RatingGuidePage.class, evaluateRoom, 4);
                } else if (cash >= (long) (stageCash * ratios[2])) {
                    mainScene.openPopup(RatingGuidePage.class, evaluateRoom, 5);
                }
            }
        });
        player.addListener(this, PlayerEventType.OnRealMoneyChanged, () -> {
            refreshMoneyVisibility();
        });
        player.addListener(this, PlayerEventType.OnGoldChanged, () -> {
            refreshGold();
        });
        player.addListener(this, PlayerEventType.OnAmazonGoldChanged, () -> {
            refreshAmazonGold();
        });
        player.addListener(this, PlayerEventType.OnAbcCountChanged, () -> {
            refreshAbcCount();
        });
        // Both the letter count and the withdraw switch refresh the same label.
        player.addListener(this, PlayerEventType.OnWithdrawShowSwitchChanged, () -> {
            refreshAbcCount();
        });
    }

    /**
     * The three currency buttons open the redeem screen only while the real-money switch is on.
     * Otherwise a click just logs and reports.
     */
    private void openNextPage() {
        if (player.gameLogic.hasRealMoneySwitch()) {
            mainScene.openPopup(SplinkoRedeemScreen.class);
        }
    }

    private void refreshAbcCount() {
        // title2 is a child of the amazon button. refreshAmazonGold and this method therefore
        // write different texts on the same button, and the count is shown out of 26.
        com.dradetra.TextLabel title2 = (com.dradetra.TextLabel) amazonButton.getChildByPath(new String[]{"title2"});
        title2.setLabelText(player.mystery.getWinAbcKinds() + "/26");
    }

    private void refreshMoneyVisibility() {
        boolean showMoney = player.gameLogic.hasRealMoneySwitch();
        // Records the switch as a user property each time it is refreshed, not only when it
        // changes.
        UserProperty.set("show_money", showMoney ? "show" : "hide");
        spinInfoButton.setInternalVisible(showMoney);
    }

    /**
     * 绑定按钮点击
     */
    private void bindButtonClicks() {
        // 绑定Amazon的点击
        amazonButton.addClickListener(e -> {
            com.dradetra.GuiUtils.log("m_btnAmazon");
            openNextPage();
            // Click indices are fixed per button: 1 settings, 2 spin info, 3 gold, 4 cash, 5
            // amazon.
            player.reporter.clickIndex(5);
        });
        // 绑定金币的点击
        goldButton.addClickListener(e ->{
            com.dradetra.GuiUtils.log("m_btnGold");
            openNextPage();
            player.reporter.clickIndex(3);
        });
        // 绑定现金的点击
        cashButton.addClickListener(e ->{
            com.dradetra.GuiUtils.log("m_btnCash");
            openNextPage();
            player.reporter.clickIndex(4);
        });
        // 绑定设置的点击
        settingButton.addClickListener(e ->{
            com.dradetra.GuiUtils.log("m_btnSetting");
            mainScene.openPopup(SettingsWindow.class);
            player.reporter.clickIndex(1);
        });

        spinInfoButton.addClickListener(e ->{
            com.dradetra.GuiUtils.log("m_btnSpinInfo");
            player.reporter.clickIndex(2);
            // Spin info is the only button that opens no popup; it asks the main view for a guide
            // instead.
            mainScene.getMainView().spawnGuide(1001, 0.0F, true);
        });
    }

    @Override
    protected void onEnterStage() {
        super.onEnterStage();
        // Each time the view enters the stage, this replaces the scene passed to init with the
        // game root's current scene.
        mainScene = (MainScene) gameRoot.getCurrentScene();
    }

    /**
     * 初始化视图
     */
    public void init(MainScene mainScene) {
        this.mainScene = mainScene;

        // 新Gen视图
        amazonButton = (com.dradetra.ClickableComponent) getChildByPath(new String[]{"m_btnAmazon"});
        goldButton = (com.dradetra.ClickableComponent) getChildByPath(new String[]{"m_btnGold"});
        cashButton = (com.dradetra.ClickableComponent) getChildByPath(new String[]{"m_btnCash"});
        settingButton = (com.dradetra.ClickableComponent) getChildByPath(new String[]{"m_btnSetting"});
        spinInfoButton = (com.dradetra.ClickableComponent) getChildByPath(new String[]{"m_btnSpinInfo"});
        rewardPresenter = new CurrencyRewardPresenter(mainScene, this);

        // 处理容器
        if (game.adManager.getNotchHeight() > 0) {
            setPosition(0.0F, 70.0F);
        }
        // Width follows the root and the height is kept as it is. The resize listener below keeps
        // only the width in sync afterwards.
        setSize(gameRoot.getWidth(), getHeight());
        // 更新显示内容
        refreshGold();
        refreshCash();
        refreshAmazonGold();
        refreshMoneyVisibility();
        refreshAbcCount();

        // 绑定事件/点击
        bindEvents();
        bindButtonClicks();
        resizeListener = root -> {
            setWidth(root.getWidth());
        };
        gameRoot.addResizeListener(resizeListener);
    }

    public void refreshCash() {
        // Uses the same scaling as the cash-change check but without flooring, e.g. 125000 gives
        // 12.5, formatted with the currency symbol in front.
        double cash = player.gameLogic.getCashCoin() / 10000.0;
        cashButton
                .setTitle(CurrencyInfo.getSymbol()
                        + CurrencyInfo.formatAmountPattern(cash, false));
    }

    @Override
    protected void onExitStage() {
        player.removeListener(this);
        super.onExitStage();
    }

    @Override
    public void onFrame(float delta) {
        super.onFrame(delta);
        if (rewardPresenter != null) {
            rewardPresenter.update(delta);
        }
    }

    @Override
    protected void onDispose() {
        // The null checks cover a view disposed before init ever ran.
        super.onDispose();
        if (resizeListener != null) {
            gameRoot.removeResizeListener(resizeListener);
        }
        if (rewardPresenter != null) {
            rewardPresenter.unbind();
            rewardPresenter = null;
        }
    }

    public void setShareRewardTarget(com.dradetra.ClickableComponent button) {
        if (rewardPresenter != null) {
            rewardPresenter.setShareTarget(button);
        }
    }
}
