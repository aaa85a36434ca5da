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
public class HeaderView extends com.dradetra.H457A467 {
    GameContext game;
    private Player player;

    // 新Gen UI组件
    private com.dradetra.Y7eE amazonButton;
    private com.dradetra.Y7eE goldButton;
    private com.dradetra.Y7eE cashButton;
    private com.dradetra.Y7eE settingButton;
    private com.dradetra.Y7eE spinInfoButton;

    // 其他成员
    private MainScene mainScene;
    private CurrencyRewardPresenter rewardPresenter;
    private com.dradetra.H457A467.ml resizeListener;

    public HeaderView() {
        game = (GameContext) x848;
        player = game.player;
        whe();
    }

    /**
     * 更新Amazon 元素
     */
    private void refreshAmazonGold() {
        amazonButton.v1(player.gameLogic.getAmazonGold() + "");
    }

    /**
     * 更新金币元素
     */
    private void refreshGold() {
        goldButton.v1(player.gameLogic.getGoldText());
    }

    /**
     * 绑定事件
     */
    private void bindEvents() {
        player.addListener(this, PlayerEventType.OnCashChanged, () -> {
            refreshCash();
            LuckyWheelModel logic = player.gameLogic;
            Integer evaluateRoom = 2;
            if (logic.checkEvaluate(evaluateRoom).isOk()) {
                double coinVal = player.gameLogic.getCashCoin() / 10000.0;
                int cash = (int) Math.floor(coinVal + 1e-8);// 向下取整
                CashOutConfig.ItemMeta itemMeta = player.network.getItemMeta(evaluateRoom);
                int stageCash = itemMeta.collectVal;
                float[] ratios = player.gameLogic.getEvaluateRatios();
                if (cash >= (long) (stageCash * ratios[0]) && cash < (stageCash * ratios[1])) {
                    mainScene.no2(RatingGuidePage.class, evaluateRoom, 3);
                } else if (cash >= (long) (stageCash * ratios[1]) && cash < (stageCash * ratios[2])) {
                    mainScene.no2(RatingGuidePage.class, evaluateRoom, 4);
                } else if (cash >= (long) (stageCash * ratios[2])) {
                    mainScene.no2(RatingGuidePage.class, evaluateRoom, 5);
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
        player.addListener(this, PlayerEventType.OnWithdrawShowSwitchChanged, () -> {
            refreshAbcCount();
        });
    }

    private void openNextPage() {
        if (player.gameLogic.hasRealMoneySwitch()) {
            mainScene.no2(SplinkoRedeemScreen.class);
        }
    }

    private void refreshAbcCount() {
        com.dradetra.gw title2 = (com.dradetra.gw) amazonButton.no2(new String[]{"title2"});
        title2.xu5s57Ba(player.userData.getWinAbcKinds() + "/26");
    }

    private void refreshMoneyVisibility() {
        boolean showMoney = player.gameLogic.hasRealMoneySwitch();
        UserProperty.set("show_money", showMoney ? "show" : "hide");
        spinInfoButton.B437x6(showMoney);
    }

    /**
     * 绑定按钮点击
     */
    private void bindButtonClicks() {
        // 绑定Amazon的点击
        amazonButton.no2(e -> {
            com.dradetra.qDk40E.no2("m_btnAmazon");
            openNextPage();
            player.reporter.clickIndex(5);
        });
        // 绑定金币的点击
        goldButton.no2(e ->{
            com.dradetra.qDk40E.no2("m_btnGold");
            openNextPage();
            player.reporter.clickIndex(3);
        });
        // 绑定现金的点击
        cashButton.no2(e ->{
            com.dradetra.qDk40E.no2("m_btnCash");
            openNextPage();
            player.reporter.clickIndex(4);
        });
        // 绑定设置的点击
        settingButton.no2(e ->{
            com.dradetra.qDk40E.no2("m_btnSetting");
            mainScene.no2(SettingsWindow.class);
            player.reporter.clickIndex(1);
        });

        spinInfoButton.no2(e ->{
            com.dradetra.qDk40E.no2("m_btnSpinInfo");
            player.reporter.clickIndex(2);
            mainScene.getMainView().spawnGuide(1001, 0.0F, true);
        });
    }

    @Override
    protected void Kq79hnU6() {
        super.Kq79hnU6();
        mainScene = (MainScene) x848.xp1Kqi8();
    }

    /**
     * 初始化视图
     */
    public void init(MainScene mainScene) {
        this.mainScene = mainScene;

        // 新Gen视图
        amazonButton = (com.dradetra.Y7eE) no2(new String[]{"m_btnAmazon"});
        goldButton = (com.dradetra.Y7eE) no2(new String[]{"m_btnGold"});
        cashButton = (com.dradetra.Y7eE) no2(new String[]{"m_btnCash"});
        settingButton = (com.dradetra.Y7eE) no2(new String[]{"m_btnSetting"});
        spinInfoButton = (com.dradetra.Y7eE) no2(new String[]{"m_btnSpinInfo"});
        rewardPresenter = new CurrencyRewardPresenter(mainScene, this);

        // 处理容器
        if (game.adManager.getAdScale() > 0) {
            xu5s57Ba(0.0F, 70.0F);
        }
        x848(x848.E5H0020Y(), HM());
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
            setWidth(root.E5H0020Y());
        };
        x848.no2(resizeListener);
    }

    public void refreshCash() {
        double cash = player.gameLogic.getCashCoin() / 10000.0;
        cashButton
                .v1(CurrencyInfo.getSymbol()
                        + CurrencyInfo.formatAmountPattern(cash, false));
    }

    @Override
    protected void rm() {
        player.removeListener(this);
        super.rm();
    }

    @Override
    public void x848(float delta) {
        super.x848(delta);
        if (rewardPresenter != null) {
            rewardPresenter.update(delta);
        }
    }

    @Override
    protected void zbp1Z() {
        super.zbp1Z();
        if (resizeListener != null) {
            x848.T31CSh(resizeListener);
        }
        if (rewardPresenter != null) {
            rewardPresenter.unbind();
            rewardPresenter = null;
        }
    }

    public void bindSpinButton(com.dradetra.Y7eE button) {
        if (rewardPresenter != null) {
            rewardPresenter.setShareTarget(button);
        }
    }
}
