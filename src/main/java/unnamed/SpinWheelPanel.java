/*
 * Runs a six-slot prize wheel that mirrors slot states from RealSpinManager. Tapping spin shows a
 * video ad, and the host later fires callback 3 with the result index. prepareSpin builds a
 * clockwise ring of unclaimed slots, and spinStep walks it through chained tweens until the time
 * budget is spent and the target is lit. playClaimAnimation then claims the prize, animates its
 * text and opens a reward popup. Host events 4 and 0 redraw the slots and the refresh button.
 */
package unnamed;

import com.badlogic.gdx.utils.Array;
import com.draranex.core.AdPointId;
import com.draranex.core.GameContext;
import com.dradetra.DisplayObject;
import com.dradetra.ClickableComponent;
import com.dradetra.AnimatedWindow;
import com.dradetra.tween.EaseType;
import com.dradetra.tween.Tweens;

/**
 * 实景转盘面板
 * 
 * <p>负责管理转盘的UI显示和交互，包括：</p>
 * <ul>
 *   <li>6个奖励格子的显示和状态更新</li>
 *   <li>转盘动画效果</li>
 *   <li>按钮事件处理（刷新、生成）</li>
 *   <li>开奖和领取奖励流程</li>
 *   <li>刷新倒计时显示</li>
 * </ul>
 */
public class SpinWheelPanel {
    /** 游戏上下文（用于访问广告管理器等） */
    private final GameContext game;
    /** 实景转盘管理器（用于处理业务逻辑） */
    private final RealSpinManager model;
    /** 所属的活动管理器（用于消息发送等） */
    private final SpinActivityManager host;
    
    /** 面板视图 */
    private final DisplayObject view;
    /** "领取奖励"按钮（由Screen提供） */
    private final ClickableComponent claimButton;

    // UI按钮
    /** 刷新按钮 */
    private final ClickableComponent refreshButton;
    /** 生成按钮 */
    private final ClickableComponent spinButton;

    // 旋转动画相关
    /** 当前动画步长时间（秒） */
    private float stepDuration;
    /** 激活槽位（未领取的格子，按顺时针顺序） */
    private Array<WheelSlot> activeSlots = new Array<>();
    /** 目标格子索引（结果格子在activeSlots中的索引） */
    private int targetIndex = 0;
    /** 剩余动画步数 */
    private int remainingSteps;
    /** 剩余转动时间（秒） */
    private float remainingDelay;
    /** 是否正在请求生成广告（防止重复点击） */
    private boolean spinAdPending;

    /**
     * 构造函数
     * 
     * @param parent 所属的活动管理器
     * @param panelView 面板视图
     * @param claimButton 领取奖励按钮
     */
    public SpinWheelPanel(SpinActivityManager parent, DisplayObject panelView, ClickableComponent claimButton) {
        this.host = parent;
        this.model = parent.spinModule;
        this.view = panelView;
        this.claimButton = claimButton;
        this.game = (GameContext) panelView.gameRoot;

        // 缓存按钮引用
        this.refreshButton = (ClickableComponent) panelView.getChildByPath(new String[]{"m_btnRefresh"});
        this.spinButton = (ClickableComponent) panelView.getChildByPath(new String[]{"m_btnSpin"});

        // 检查跨天重置
        model.checkDailyReset();

        // 初始化6个格子
        for (int i = 0; i < 6; i++) {
            // slots already exists here although it is declared near the end: field initializers
            // run before the constructor body. Views item0 to item5 map to model indices 0 to 5.
            DisplayObject slotView = panelView.getChildByPath(new String[]{"item" + i});
            WheelSlot info = new WheelSlot(i, slotView);
            slots.add(info);
        }

        // 初始禁用领取按钮
        setClaimEnabled(false);
        
        // 绑定事件
        bindEvents();
        
        // 初始化UI
        refreshSlots();
        updateSpinButton();
        requestSpinAd();
    }

    /**
     * 刷新所有格子的显示状态
     * 根据RealSpinManager的数据更新格子的外观
     */
    private void refreshSlots() {
        for (int i = 0; i < 6; i++) {
            DisplayObject slotView = slots.get(i).slotView;
            RealSpinManager.SpinInfo data = model.getSpinInfo(i);

            // 设置格子类型和状态
            slotView.controllers.setPage("type", data.kind);
            slotView.controllers.setPage("isClaimed", data.claimedText);
            slotView.controllers.setPage("color", data.colorName);

            // Random slots keep whatever title and icons they already show; only fixed rewards get
            // a name, icon and chip icon.
            if (!data.isRandom) {
                // 设置奖励详情
                slotView.setTitle(data.rewardDetail.name);
                slotView.getChildByPath(new String[]{"icon"}).setIcon(data.rewardDetail.iconPath);
                slotView.getChildByPath(new String[]{"iconChip"}).setIcon(data.rewardDetail.chipIconPath);
            }
        }
    }

    /**
     * 准备生成（执行转盘动画）
     * 
     * <p>流程：</p>
     * <ol>
     *   <li>启用领取按钮，提前让用户知道可以领取</li>
     *   <li>筛选未领取的槽位（过滤掉已领取的）</li>
     *   <li>如果只剩1个，直接播放领取动画</li>
     *   <li>否则构建激活槽位列表，排除已领取的</li>
     *   <li>开始动画循环</li>
     * </ol>
     * 
     * @param resultIndex 实际结果格子索引
     */
    private void prepareSpin(int resultIndex) {
        setClaimEnabled(true); // 提前开放领取按钮
        Array<Integer> availableIndexes = model.getUnclaimedIndexes();
        // 极端情况：仅剩最后一个，直接做领取动画
        if (availableIndexes.size <= 1) {
            // With one or no unclaimed slot there is nothing to spin through, so the result is
            // claimed at once.
            playClaimAnimation(resultIndex);
            return;
        }

        // 构建"顺时针按位置顺序随机索引"的闭合环
        // 左上(0) -> 上(1) -> 右上(2) -> 右下(5) -> 下(4) -> 左下(3) -> 回到左上(0)
        activeSlots.clear();
        // Walking this clockwise order and keeping only unclaimed slots builds the ring, and
        // targetIndex becomes the result's position in it. Example: with slots 1 and 5 claimed the
        // ring is 0, 2, 4, 3, so result 4 gives targetIndex 2.
        int[] order = new int[]{0,1,2,5,4,3};
        for (int i = 0; i < 6; i++) {
            int index = order[i];
            if (availableIndexes.contains(index, true)) {
                activeSlots.add(slots.get(index));
                if(index == resultIndex) {
                    targetIndex = activeSlots.size - 1;
                }
            }
        }

        // 初始化动画参数
        stepDuration = 0.1f;
        remainingDelay = 2.0f; // 本局停下来的固定总时长（到点且落目标即停）
        // The step count only decides when slowing starts; remainingDelay decides when stopping is
        // allowed.
        remainingSteps = (int) (remainingDelay / stepDuration);

        // 开始动画
        spinStep(0);
    }

    /**
     * 更新刷新按钮状态
     */
    private void updateSpinButton() {
        // The enabled state is switched only when it differs; during cooldown the title shows the
        // model's countdown.
        if (model.isRefreshAllowed()) {
            refreshButton.controllers.setPage("isInCd", "no");
            if (!refreshButton.isEnabled()) {
                refreshButton.setEnabled(true);
            }
        } else {
            refreshButton.controllers.setPage("isInCd", "yes");
            refreshButton.setTitle(model.getRefreshCountdown());
            if (refreshButton.isEnabled()) {
                refreshButton.setEnabled(false);
            }
        }
    }

    /**
     * 绑定按钮事件
     */
    private void bindEvents() {
        final SpinWheelPanel that = this;
        // Callback 3 carries the result index in o[0], starts the wheel and clears spinAdPending.
        host.addListener(this, 4, ()->that.refreshSlots());
        host.addListener(this, 0, ()-> that.updateSpinButton());
        host.addCallback(this, 3, (o)->{
            prepareSpin((int)o[0]);
            spinAdPending = false;
        });

        // 生成按钮点击事件
        spinButton.addClickListener(event -> {
            // The click is reported once per spin until callback 3 clears the flag, but showVideo
            // runs on every tap.
            if(!spinAdPending) {
                host.eventTracker.reportAdPointClicked(AdPointId.Video_Real_Spin);
                spinAdPending = true;
            }

            game.ads.showVideo(AdPointId.Video_Real_Spin);
        }, 2f);

        // 刷新按钮点击事件
        refreshButton.addClickListener(event -> {
            if (model.isRefreshAllowed()) {
                model.onRefreshClicked();
                updateSpinButton();
            }
        }, 1f);
    }

    

    /**
     * 执行转盘动画步骤
     * 
     * <p>递归调用，实现连续的旋转动画</p>
     * 
     * @param index 当前步骤索引
     */
    private void spinStep(int index) {
        // 播放转动音效
        view.gameRoot.audio.playSound("sw_real_021/sound/\u8f6c\u52a8\u58f0\u97f3_1");

        // 更新剩余时间和剩余步数
        remainingDelay -= stepDuration;
        // Each step takes stepDuration from the budget. With the start values, the first 13 steps
        // last 0.1 s, and from the 14th each adds 0.03 s (0.13, 0.16, 0.19, ...). The budget runs
        // out around the 18th step; after that the highlight keeps circling and slowing until it
        // reaches targetIndex.
        remainingSteps--;
        // 最后7步逐渐减速
        if (remainingSteps < 7) {
            stepDuration += 0.03f;
        }
        // 高亮当前格子
        WheelSlot slot = activeSlots.get(index);
        slot.slotView.controllers.setPage("color", "yellow");

        // 检查是否落在目标：到停止点并且当前索引=targetIndex
        if (remainingDelay <= 0 && index == targetIndex) {
            // Both conditions must hold, so the ring can pass the budget until the target comes
            // up, and the target slot stays yellow.
            playClaimAnimation(slot.slotIndex);
            return;
        }

        // 短等待后再取消当前、推进到下一个并继续
        view.addTween(Tweens.call(stepDuration,() -> {
            // The next step runs as a delayed tween call: it clears the current highlight and
            // wraps to ring index 0 after the last slot.
            slot.slotView.controllers.setPage("color", "white");
            int next = index + 1;
            if (next >= activeSlots.size) {
                next = 0;
            }
            spinStep(next);
        }));
    }

    /**
     * 显示转盘
     */
    public void show() {
        refreshSlots();
        updateSpinButton();
    }

    /**
     * 播放奖励领取动画
     * 
     * <p>动画流程：</p>
     * <ol>
     *   <li>将"领取成功"文本从当前槽位移到面板顶层</li>
     *   <li>等待0.2秒</li>
     *   <li>放大3倍并显示</li>
     *   <li>缩小到1倍</li>
     *   <li>等待0.25秒后恢复到原槽位并显示获得奖励的弹窗</li>
     * </ol>
     * 
     * @param resultIndex 结果格子索引
     */
    private void playClaimAnimation(int resultIndex) {
        // 获取结果格子并将"领取成功"文本移到顶层
        DisplayObject resultSlotView = view.getChildByPath(new String[]{"item" + resultIndex});
        DisplayObject claimText = resultSlotView.getChildByPath(new String[]{"claimText"});
        // Moving the text onto the panel view lets its 3x scale draw above the other slots.
        claimText.reparent(view, true);
        
        // 执行真正的领取操作
        float reward = model.claimSpinPrize(resultIndex);
        // The prize is claimed and the slots redrawn before the animation; the returned amount
        // goes on to the popup.
        refreshSlots();
        
        // 开始动画
        claimText.setInternalVisible(false);
        // Timing: 0.2 s hidden, 0.25 s growing to 3x, 0.3 s shrinking to 1x and a 0.25 s wait, so
        // the popup opens about 1 s after the claim.
        claimText.addTween(Tweens.sequence(
        	Tweens.call(0.2f, ()->{
                claimText.setInternalVisible(true);
            }),
            // 显示时放大3倍
            Tweens.scaleTo(0.25f, 3f, EaseType.QuartOut),
            // 缩小到1倍
            Tweens.scaleTo(0.3f, 1f, EaseType.QuartIn),
            // 等待后恢复
            Tweens.call(0.25f,()->{
            	// 恢复到原位置
            	claimText.addChildKeepPosition(resultSlotView);
                // 领取奖励
                claimReward(resultIndex, reward);
                // 禁用领取按钮
                setClaimEnabled(false);
            })
        ));
    }

    /**
     * 请求生成广告
     */
    private void requestSpinAd() {
    	// Only reports the spin ad point as shown. It runs at construction and again after each
    	// reward popup closes.
    	host.eventTracker.reportAdPointShown(AdPointId.Video_Real_Spin);
    }

    /**
     * 显示奖励弹窗并执行领取逻辑
     * 
     * @param slotIndex 格子索引
     * @param rewardAmount 奖励金额
     */
    private void claimReward(int slotIndex, float rewardAmount) {
        // 从奖池获取这个位置对应的奖励
        RealSpinManager.SpinInfo rewardInfo = model.getSpinInfo(slotIndex);
        // 显示奖励弹窗
        RewardPopup popup = (RewardPopup) game.getCurrentScene().openPopup(RewardPopup.class, rewardInfo.prizeId, rewardAmount);
        // 关闭弹窗时刷新界面
        popup.addHideListener(new AnimatedWindow.HideListener(){
            @Override
            public void onWindowHidden(AnimatedWindow sender) {
                model.checkDailyReset();
                setClaimEnabled(false);
            	requestSpinAd();
            }
        });
    }

    /** 奖励格子列表 */
    private Array<WheelSlot> slots = new Array<>();

    private void setClaimEnabled(boolean enabled) {
        // Runs from delayed tween and popup callbacks, so a disposed panel or button is left
        // untouched.
        if (view == null || view.disposed) {
            return;
        }
        if (claimButton != null && !claimButton.disposed) {
            claimButton.setEnabled(enabled);
        }
    }

    /**
     * 奖励格子信息类
     * 
     * <p>存储每个格子的索引和显示组件</p>
     */
    private static class WheelSlot {
        /** 格子索引（0-5） */
        int slotIndex;
        /** 格子的显示组件 */
        public DisplayObject slotView;

        /**
         * 构造函数
         * 
         * @param slotIndex 格子索引（0-5）
         * @param slotView 格子的UI组件
         */
        WheelSlot(int slotIndex, DisplayObject slotView) {
            this.slotIndex = slotIndex;
            this.slotView = slotView;
        }
    }
}
