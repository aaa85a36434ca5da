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
    private Player playerContext;

    // 新Gen UI组件
    private com.dradetra.Y7eE amazonButton;
    private com.dradetra.Y7eE goldButton;
    private com.dradetra.Y7eE cashButton;
    private com.dradetra.Y7eE settingButton;
    private com.dradetra.Y7eE spinInfoButton;

    // 其他成员
    private MainScene navigator;
    private CurrencyRewardPresenter spinHelper;
    private com.dradetra.H457A467.ml stateListener;

    public HeaderView() {
        game = (GameContext) x848;
        playerContext = game.player;
        LuckyWheelModel luckyRoomLogic = playerContext.gameLogic;
        whe();
    }

    /**
     * 更新Amazon 元素
     */
    private void refreshAmazonGold() {
        amazonButton.v1(playerContext.gameLogic.getAmazonGold() + "");
    }

    /**
     * 更新金币元素
     */
    private void refreshGold() {
        goldButton.v1(playerContext.gameLogic.getGoldText());
    }

    /**
     * 绑定事件
     */
    private void bindEvents() {
        playerContext.addListener(this, PlayerEventType.OnCashChanged, () -> {
            refreshCash();
            LuckyWheelModel logic = playerContext.gameLogic;
            Integer evaluateRoom = 2;
            if (logic.checkEvaluate(evaluateRoom).isOk()) {
                double coinVal = (playerContext.gameLogic.getCashCoin()) / (10000.0);
                int cash = (int) Math.floor(coinVal + 1e-8);// 向下取整
                CashOutConfig.ItemMeta gg = playerContext.network.getItemMeta(evaluateRoom);
                int gg_low = gg.collectVal;
                float[] nums = playerContext.gameLogic.getEvaluateRatios();
                if (cash >= (long) (gg_low * nums[0]) && cash < (gg_low * nums[1])) {
                    navigator.no2(RatingGuidePage.class, evaluateRoom, 3);
                } else if (cash >= (long) (gg_low * nums[1]) && cash < (gg_low * nums[2])) {
                    navigator.no2(RatingGuidePage.class, evaluateRoom, 4);
                } else if (cash >= (long) (gg_low * nums[2])) {
                    navigator.no2(RatingGuidePage.class, evaluateRoom, 5);
                }
            }
        });
        playerContext.addListener(this, PlayerEventType.OnRealMoneyChanged, () -> {
            refreshMoneyVisibility();
        });
        playerContext.addListener(this, PlayerEventType.OnGoldChanged, () -> {
            refreshGold();
        });
        playerContext.addListener(this, PlayerEventType.OnAmazonGoldChanged, () -> {
            refreshAmazonGold();
        });
        playerContext.addListener(this, PlayerEventType.OnAbcCountChanged, () -> {
            refreshAbcCount();
        });
        playerContext.addListener(this, PlayerEventType.OnWithdrawShowSwitchChanged, () -> {
            refreshAbcCount();
        });
    }

    private void openNextPage() {
        if (playerContext.gameLogic.hasRealMoneySwitch()) {
            navigator.no2(SplinkoRedeemScreen.class);
        }
    }

    private void refreshAbcCount() {
        com.dradetra.gw title2 = (com.dradetra.gw) amazonButton.no2(new String[]{"title2"});
        title2.xu5s57Ba(playerContext.userData.getWinAbcKinds() + "/26");
    }

    private void refreshMoneyVisibility() {
        boolean _levle2 = playerContext.gameLogic.hasRealMoneySwitch();
        UserProperty.set("show_money", _levle2 ? "show" : "hide");
        spinInfoButton.B437x6(_levle2);
    }

    /**
     * 绑定按钮点击
     */
    private void bindButtonClicks() {
        // 绑定Amazon的点击
        amazonButton.no2(e -> {
            com.dradetra.qDk40E.no2("m_btnAmazon");
            openNextPage();
            playerContext.reporter.clickIndex(5);
        });
        // 绑定金币的点击
        goldButton.no2(e ->{
            com.dradetra.qDk40E.no2("m_btnGold");
            openNextPage();
            playerContext.reporter.clickIndex(3);
        });
        // 绑定现金的点击
        cashButton.no2(e ->{
            com.dradetra.qDk40E.no2("m_btnCash");
            openNextPage();
            playerContext.reporter.clickIndex(4);
        });
        // 绑定设置的点击
        settingButton.no2(e ->{
            com.dradetra.qDk40E.no2("m_btnSetting");
            navigator.no2(SettingsWindow.class);
            playerContext.reporter.clickIndex(1);
        });

        spinInfoButton.no2(e ->{
            com.dradetra.qDk40E.no2("m_btnSpinInfo");
            playerContext.reporter.clickIndex(2);
            navigator.getMainView().spawnGuide(1001, 0.0F, true);
        });
    }

    @Override
    protected void Kq79hnU6() {
        super.Kq79hnU6();
        navigator = (MainScene) x848.xp1Kqi8();
    }

    /**
     * 初始化视图
     */
    public void init(MainScene navigator) {
        this.navigator = navigator;

        // 新Gen视图
        amazonButton = (com.dradetra.Y7eE) no2(new String[]{"m_btnAmazon"});
        goldButton = (com.dradetra.Y7eE) no2(new String[]{"m_btnGold"});
        cashButton = (com.dradetra.Y7eE) no2(new String[]{"m_btnCash"});
        settingButton = (com.dradetra.Y7eE) no2(new String[]{"m_btnSetting"});
        spinInfoButton = (com.dradetra.Y7eE) no2(new String[]{"m_btnSpinInfo"});
        spinHelper = new CurrencyRewardPresenter(navigator, this);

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
        stateListener = onScaleChange -> {
            setWidth(onScaleChange.E5H0020Y());
        };
        x848.no2(stateListener);
    }

    public void refreshCash() {
        double pxcoin = (double) (playerContext.gameLogic.getCashCoin()) / (10000.0);
        cashButton
                .v1(CurrencyInfo.getSymbol()
                        + CurrencyInfo.formatAmountPattern(pxcoin, false));
    }

    @Override
    protected void rm() {
        playerContext.removeListener(this);
        super.rm();
    }

    @Override
    public void x848(float onScaleChange) {
        super.x848(onScaleChange);
        if (spinHelper != null) {
            spinHelper.update(onScaleChange);
        }
    }

    @Override
    protected void zbp1Z() {
        super.zbp1Z();
        if (stateListener != null) {
            x848.T31CSh(stateListener);
        }
        if (spinHelper != null) {
            spinHelper.unbind();
            spinHelper = null;
        }
    }

    public void bindSpinButton(com.dradetra.Y7eE button) {
        if (spinHelper != null) {
            spinHelper.setShareTarget(button);
        }
    }
}
