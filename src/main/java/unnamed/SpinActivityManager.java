/*
 * Player module that runs a recurring real-prize collection activity: fractional fragments of
 * configured prizes build up towards per-prize targets, are kept in a save slot and are cleared
 * each round. On each second tick it renews an expired round, ends the refresh cooldown, stores
 * the start condition from rewardGate once, starts the activity when rewardGate allows it, then
 * calls onStart on its four sub-modules. Draws weight each prize by the progress band it has
 * reached, including estimates for unclaimed bubble and spin rewards. setup must run first,
 * because it creates data, realConfig and the sub-modules.
 */
package unnamed;

import com.badlogic.gdx.utils.Array;
import com.draranex.core.AdPointId;
import com.draranex.core.GameState;
import com.draranex.core.LocalDataStore;
import com.draranex.core.Player;
import com.draranex.core.PlayerModule;
import com.draranex.core.SaveSlot;
import com.dradetra.GuiUtils;
import com.ixsatro.SW021_RealConfig;
import com.ixsatro.SW021_RealData;

public class SpinActivityManager extends PlayerModule {

    /**
     * Persisted activity state taken from savedData in setup; the methods here follow each change
     * to it with notifyDataChanged(true) so the slot is marked as modified.
     */
    protected SW021_RealData data;
    public SW021_RealConfig realConfig;

    /**
     * Sub-modules in attach order; lifecycle callbacks and rewarded ad points are forwarded to
     * them in this order.
     */
    private Array<BaseSw021Manager> modules = new Array<>();
    public BubbleRewardPage bubbleModule;
    public RealSpinManager spinModule;
    public LuckyPackageController luckyPackage;
    public ItemRewardGate rewardGate;

    private SaveSlot savedData;
    public AdEventTracker eventTracker;

    /**
     * Returned by rollRandomPrize when every weight is 0, so callers must check it with isNoPrize
     * before using it as a prize id.
     */
    public static int noPrizeId = -1;

    /**
     * Also the upper bound of the loop in setProgressRatio, the id left out of draws when
     * isLastTime is set, and the only id tryClaimMaxPrize will claim.
     */
    public static int lastPrizeId = 11;// 11 个奖品，最后一个id=11

    /**
     * Builds display data for one prize from the config and the collected count; progress is not
     * clamped, so 13 collected against a target of 10 gives 1.3 and a count text of the collected
     * text followed by "/10".
     */
    public PrizeDisplayInfo buildPrizeDisplay(int prizeId) {
        PrizeDisplayInfo info = new PrizeDisplayInfo();

        SW021_RealConfig.PrizeItem prize = realConfig.rewards.get(prizeId);
        info.name = prize.name;
        info.iconCount = prize.iconCount;

        info.iconPath = "sw_real_021/prize/" + prize.icon;// 相对路径
        info.iconFullPath = "res/img/sw_real_021/" + prize.icon;// 全路径

        info.chipIconPath = "sw_real_021/prize/" + prize.chipIcon;

        info.collectedCount = getPrizeCount(prizeId);
        info.collectedText = GuiUtils.formatFloat("0.##", info.collectedCount);
        info.target = getPrizeTarget(prizeId);
        info.progress = 1.0f * info.collectedCount / info.target;
        info.countText = info.collectedText + "/" + info.target;

        return info;
    }

    public float getPrizeCount(int prizeId) {
        // Prizes with no fragments yet in this round have no entry and count as 0; startActivity
        // clears the map at the start of every round.
        if (data.prizeList.containsKey(prizeId)) {
            return data.prizeList.get(prizeId);
        }
        return 0;
    }

    public int getPrizeTarget(int prizeId) {
        // getProgress, calcProgressRatio and buildPrizeDisplay divide by this value, so a
        // configured target of 0 gives an infinite or NaN progress.
        SW021_RealConfig.PrizeItem prize = realConfig.rewards.get(prizeId);
        return prize.target;
    }

    /**
     * 满足条件时开启活动
     */
    private void tryStartActivity() {
        // Runs every second tick and returns at once while the activity is on or before the server
        // time is known (0); once it starts it also enters the Video_Real_Spin ad scene.
        if (data.isInActivity) {
            return;
        }
        if (player.serverTime == 0) {
            return;
        }
        if (rewardGate.canUnlockRewardItem()) {
            player.context.adManager.enterAdScene(AdPointId.Video_Real_Spin);
            GuiUtils.log("SW021_RealMgr", "实物奖励活动开启 当前存档的开启条件=" + data.startCondition);
            data.isInActivity = true;
            notifyDataChanged(true);
            startActivity();
        }
    }

    private void checkActivityEnd() {
        if (player.serverTime == 0) {
            return;
        }
        // When the round's end time is reached, a new round begins at once and isInActivity stays
        // true, so rounds follow one another back to back.
        if (isInActivity() && player.serverTime >= data.endTime) {
            startActivity(); // 开始下一轮活动
        }
    }

    public void startActivity() {
        if (player.serverTime == 0) {
            return;
        }

        // TimeUtil derives the round's bounds from the current server time; the prize, bubble and
        // spin lists are then emptied, roundCount is incremented, and event 6 is posted.
        data.startTime = TimeUtil.getStartTime(player.serverTime);
        data.endTime = TimeUtil.getEndTime(player.serverTime);
        data.prizeList.clear();
        data.bubbleList.clear();
        data.spinList.clear();
        data.roundCount++;

        GuiUtils.log("SW021_RealMgr", "开启活动 当前活动轮次=" + data.roundCount,
                "start=" + GuiUtils.formatDateTime(data.startTime),
                "end=" + GuiUtils.formatDateTime(data.endTime));
        notifyDataChanged(true);

        postEvent(6);

    }

    /**
     * 客户端的刷新机制
     */
    private void updateClickRefresh() {
        if (!isInActivity()) {
            return;
        }

        long serverTime = player.serverTime;
        if (serverTime == 0) {
            return;
        }
        // 冷却时间已结束, 恢复刷新按钮
        if (!data.allowClickRefresh && data.spinRefreshTime <= serverTime) {
            data.allowClickRefresh = true;
            notifyDataChanged(true);
            GuiUtils.log("SW021_RealMgr", "抽奖refresh按钮 CD结束");
        }
    }

    private void checkStartCondition() {
        // -1 means the condition is not known yet; the first value of 1, 2 or 3 from rewardGate is
        // stored and never asked for again, while any other value is ignored and asked for again
        // on the next tick.
        if (data.startCondition != -1) {
            return;
        }
        int condition = rewardGate.getSwitchStartCondition();
        if (condition == 1 || condition == 2 || condition == 3) {
            GuiUtils.log("SW021_RealMgr", "首次拿到ab开启条件 condition=" + condition);
            data.startCondition = condition;
            notifyDataChanged(true);
        }
    }

    //------------------------------------------> UI接口
    public float getProgress(int prizeId) {
        // Uses collected fragments only, unlike calcProgressRatio, which also adds estimates for
        // pending bubble and spin rewards.
        float count = getPrizeCount(prizeId);
        int target = getPrizeTarget(prizeId);
        float ret = 1.0f * count / target;

        if (GuiUtils.debugLog) {
            SW021_RealConfig.PrizeItem prize = realConfig.rewards.get(prizeId);
        }

        return ret;
    }

    public String getRemainingTimeText() {
        long serverTime = player.serverTime;
        if (serverTime == 0) {
            return "Time Error";
        }

        // The seconds left in the round are cast to int before formatting; before the server time
        // is known the method returns "Time Error" instead.
        long seconds = data.endTime - serverTime;
        return TimeUtil.formatDuration((int) seconds, "Dd:Hh:Mm");
    }

    public boolean isInActivity() {
        return data.isInActivity;
    }

    public boolean isNoPrize(int prizeId) {
        return prizeId == noPrizeId;
    }

    //------------------------------------------> UI接口

    /**
     * 初始化
     */
    @Override
    public void setup(Player player, GameState state) {
        super.setup(player, state);
        // The stored value and json are copied into the slot before getValue is read, so data
        // reflects the saved state rather than a fresh object.
        savedData = this.player.session.register("SW021_RealData", SW021_RealData.class);
        LocalDataStore.LoadedData loaded = this.player.session.dataStore.load(savedData.name, savedData.type);
        savedData.value = loaded.value;
        savedData.json = loaded.json;
        data = (SW021_RealData) savedData.getValue();

        // 配置表
        realConfig = this.player.context.load(SW021_RealConfig.class, null, "SW021_RealConfig.json");

        // 4个子模块
        bubbleModule = new BubbleRewardPage();
        spinModule = new RealSpinManager();
        luckyPackage = new LuckyPackageController();
        rewardGate = new ItemRewardGate();

        // Each sub-module is attached to this manager in the order bubble, spin, lucky package,
        // reward gate.
        modules.add(bubbleModule, spinModule, luckyPackage, rewardGate);

        for (int i = 0; i < modules.size; i++) {
            modules.get(i).attach(this);
        }

        eventTracker = new AdEventTracker(this.player.context);
        eventTracker.reportConfig(this.player);
    }

    @Override
    public void onStart() {
        super.onStart();
        register();
    }

    @Override
    public void onNewDay() {
        super.onNewDay();
        // On a new day each sub-module receives onStop, in attach order.
        for (int i = 0; i < modules.size; i++) {
            modules.get(i).onStop();
        }
    }

    /**
     * 子模块可以处理的广告点位
     */
    @Override
    public void onAdRewarded(AdPointId adPointId) {
        super.onAdRewarded(adPointId);
        // Every rewarded ad point is forwarded to every sub-module, and each one decides whether
        // it handles that point.
        for (int i = 0; i < modules.size; i++) {
            modules.get(i).onAdPoint(adPointId);
        }
    }

    protected void notifyDataChanged(boolean modified) {
        // Callers in this class always pass true, marking the slot as modified after a change to
        // data.
        savedData.reset(modified);
    }

    @Override
    public void onSecondTick() {
        super.onSecondTick();
        // The expired-round check runs before the cooldown, start-condition and start checks;
        // after those the sub-modules tick and event 0 is posted on every second.
        checkActivityEnd();
        updateClickRefresh();
        checkStartCondition();
        tryStartActivity();
        for (int i = 0; i < modules.size; i++) {
            modules.get(i).onStart();
        }
        postEvent(0);
    }

    @Override
    public void onUpdate(float deltaTime) {
        super.onUpdate(deltaTime);
        // Listeners registered with addCallback or addListener are reached through deliver, which
        // runs every frame; postEvent only passes the message to post.
        messageDispatcher.deliver();
    }

    //======================================> 随机算法
    /**
     * 抽一个随机奖励
     */
    public int drawRandomPrizeId() {
        // Unrestricted draw: none of the three filters in rollRandomPrize applies, so every prize
        // id can be chosen.
        return rollRandomPrize(false, false, false);
    }

    /**
     * 按当前进度所在档次的权重随机奖品数量
     */
    private float rollPrizeCount(int prizeId, boolean isLastTime) {
        // The band is the last entry in countWeights whose threshold is at or below the collected
        // progress, and it stays at 0 when none match; with ascending thresholds this is the
        // highest band reached.
        float curProgress = getProgress(prizeId);
        int index = 0;
        for (int i = 0; i < realConfig.countWeights.size; i++) {
            SW021_RealConfig.WeightItem item = (SW021_RealConfig.WeightItem) realConfig.countWeights.get(i);
            if (curProgress >= item.progress) {
                index = i;
            }
        }
        SW021_RealConfig.WeightItem item = (SW021_RealConfig.WeightItem) realConfig.countWeights.get(index);

        int[] weight = item.weight;
        int randomIndex = GuiUtils.pickWeightedIndex(weight, "calcRewardChipCount");

        // 取权重非0的档次中数量最大的一档
        if (isLastTime) {
            // With isLastTime the random pick is overridden by the largest countList value among
            // slots with nonzero weight; for example, counts [1, 0.5, 0.2] with weights [0, 3, 5]
            // give 0.5. If every weight is 0, the random index is kept.
            float max = 0;
            int chooseIndex = randomIndex;
            for (int i = 0; i < weight.length; i++) {
                if (weight[i] != 0 && realConfig.countList[i] > max) {
                    max = realConfig.countList[i];
                    chooseIndex = i;
                }
            }
            randomIndex = chooseIndex;
        }

        float count = realConfig.countList[randomIndex];

        if (GuiUtils.debugLog) {
            String rule = "";
            rule += "index=" + index + ",档次=" + item.progress;
            rule += "-->[";
            for (int i = 0; i < item.weight.length; i++) {
                rule += item.weight[i];

                if (i < item.weight.length - 1) {
                    rule += ",";
                }
            }
            rule += "]";
            GuiUtils.log("SW021_RealMgr", "计算可获得奖品数量=" + count, "prizeId=" + prizeId, "当前进度=" + curProgress,
                    "权重列表=" + rule,
                    "随机出index=" + randomIndex, "数量列表=" + "[1, 0.5, 0.2, 0.1, 0.01]", "是否计算未获得的=" + isLastTime);
        }

        return count;
    }

    /**
     * 随机一个奖励(总控)
     */
    public int rollRandomPrize(boolean firstOpen, boolean isNotFreeChance, boolean isLastTime) {
        // weights[i-1] holds the weight of prize id i; ids that are filtered out keep weight 0.
        int size = realConfig.rewards.size;
        StringBuilder desc = new StringBuilder();
        int[] weights = new int[size];
        String activityRule = "随机奖品：";
        if (firstOpen) {
            activityRule += "type = 高价值\n";
        }
        if (isNotFreeChance) {
            activityRule += "type = 低价值\n";
        }
        if (isLastTime) {
            activityRule += "type = 随机非骰子\n";
        }

        for (int i = 1; i <= realConfig.rewards.size; i++) {
            // The filters combine: firstOpen keeps ids 1 to 3 and isNotFreeChance keeps ids 4 to
            // 10, so setting both leaves nothing and the result is noPrizeId.
            if (firstOpen && i > 3) {
                continue;
            }

            if (isNotFreeChance && !(i >= 4 && i <= 10)) {
                continue;
            }

            if (isLastTime && i == SpinActivityManager.lastPrizeId) {
                continue;
            }

            SW021_RealConfig.PrizeItem prize = realConfig.rewards.get(i);
            float ratio = calcProgressRatio(prize.id);
            int selected = prize.basicWeight;

            // 保底概率
            boolean isProtected = i == data.specialWeightPrizeId && ratio < prize.progressList[0];
            if (isProtected) {
                selected = 500;
            } else {
                // Scanning from the last band picks the highest band reached: thresholds [0.2,
                // 0.5, 0.8] with weights [50, 20, 5] and a ratio of 0.6 give 20; below 0.2 the
                // prize keeps basicWeight.
                for (int j = prize.progressList.length - 1; j >= 0; j--) {
                    if (ratio >= prize.progressList[j]) {
                        selected = prize.weight[j];
                        break;
                    }
                }
            }

            weights[i - 1] = selected;
            desc.append("PrizeId=" + i + ",progress=" + ratio + ",weight=" + selected + "\n");
        }

        // 权重全为0时不出奖品
        int randomPrizeId;
        boolean allZero = true;
        for (int i = 0; i < weights.length; i++) {
            if (weights[i] != 0) {
                allZero = false;
                break;
            }
        }
        if (allZero) {
            randomPrizeId = SpinActivityManager.noPrizeId;
            activityRule += "全部权值为0，完全随机，";
        } else {
            // The weighted index is zero-based, so index 0 maps back to prize id 1.
            int index = GuiUtils.pickWeightedIndex(weights, "RealRewardWeight");
            randomPrizeId = index + 1;
        }

        activityRule += "随机结果 PrizeId = " + randomPrizeId;

        GuiUtils.log("SW021_RealMgr", activityRule + "\n" + desc);
        return randomPrizeId;
    }

    public float calcProgressRatio(int prizeId) {
        // 1. 已有奖励
        float prizeCount = getPrizeCount(prizeId);
        int target = getPrizeTarget(prizeId);

        // 2. 气泡里的奖励
        int bubbleCount = 0;
        float bubbleCountAmount = 0;
        for (int i = 0; i < data.bubbleList.size; i++) {
            // Bubbles are looked up by position starting at 1, one for each entry in bubbleList.
            if (bubbleModule.getBubblePrize(i + 1).prizeId == prizeId) {
                // 使用未领取的气泡的预估值计算百分比
                float value = rollPrizeCount(prizeId, true);
                bubbleCountAmount += value;
                bubbleCount++;
            }
        }

        // 3. 抽奖中奖奖励
        float spinCountAmount = 0;
        int spinCount = 0;
        for (int i = 0; i < data.spinList.size; i++) {
            SW021_RealData.SpinPrize spinPrize = (SW021_RealData.SpinPrize) data.spinList.get(i);
            if (!spinPrize.isClaimed && spinPrize.prizeId == prizeId) {
                // 使用未领取的抽奖的预估值计算百分比
                float value = rollPrizeCount(prizeId, true);
                spinCountAmount += value;
                spinCount++;
            }
        }

        float totalCount = prizeCount + bubbleCountAmount + spinCountAmount;
        float ratio = totalCount * 1.0f / target;

        if (GuiUtils.debugLog) {
            SW021_RealConfig.PrizeItem prize = realConfig.rewards.get(prizeId);
            GuiUtils.log("SW021_RealMgr", "奖品进度(+已知) id=" + prizeId, "进度=" + ratio, prize.cnName, "已获得=" + prizeCount, "+已知后总数=" + totalCount,
                    "泡泡个数=" + bubbleCount, "泡泡奖品数=" + bubbleCountAmount, "抽奖个数=" + spinCount, "抽奖奖品数=" + spinCountAmount,
                    "目标=" + target);
        }

        return ratio;
    }

    public boolean isPrizeComplete(int prizeId) {
        // Counts collected fragments only, leaving out pending bubble and spin estimates.
        float prizeCount = getPrizeCount(prizeId);
        int target = getPrizeTarget(prizeId);
        return prizeCount >= target;
    }

    /**
     * 获得碎片，返回增加了多少个碎片
     */
    public float addPrizeFragments(int prizeId) {
        // The amount is rolled before it is added, so the band is chosen from the progress before
        // this gain; event 1 is then posted with the prize id.
        float count = rollPrizeCount(prizeId, false);
        float nowCount = getPrizeCount(prizeId) + count;
        data.prizeList.put(prizeId, nowCount);
        notifyDataChanged(true);
        setSpecialWeightPrize(prizeId);

        postEvent(1, prizeId);

        GuiUtils.log("SW021_RealMgr", "获得碎片 id= " + prizeId, "数量=" + count, "进度(+已知)= " + calcProgressRatio(prizeId),
                "进度(不+已知)= " + getProgress(prizeId));

        return count;
    }

    // 条件触发：收集40%
    private void setSpecialWeightPrize(int prizeId) {
        // -1 means no prize has been marked yet; the first prize whose collected progress reaches
        // 0.4 after a gain is stored, and neither this class nor startActivity resets it
        // afterwards.
        if (data.specialWeightPrizeId != -1) {
            return;
        }
        float ratio = getProgress(prizeId);
        boolean needSpecialWeight = ratio >= 0.4f;
        if (needSpecialWeight) {
            data.specialWeightPrizeId = prizeId;
            notifyDataChanged(true);
        }
    }

    /**
     * Receivers registered through addCallback get the params array passed to postEvent; receivers
     * registered through addListener run without it.
     */
    public interface ParamsCallback {
        void onResult(Object[] params);
    }

    /**
     * Non-static inner class, so each instance keeps a reference to this manager;
     * buildPrizeDisplay fills every field, including replacing the default iconCount.
     */
    public class PrizeDisplayInfo {
        public String name;
        public int iconCount = 1;
        public String iconPath;
        public String chipIconPath;

        public String iconFullPath;

        public float progress;
        public float collectedCount;
        public String collectedText;

        public int target; // 目标
        public String countText; // 进度文本

    }

    private boolean tryClaimPrize(int prizeId) {
        float prizeCount = getPrizeCount(prizeId);
        float target = getPrizeTarget(prizeId);
        // Only one target's worth of fragments is taken and any extra is kept: 10.5 collected
        // against a target of 10 leaves 0.5.
        if (prizeCount >= target) {
            float rest = prizeCount - target;
            data.prizeList.put(prizeId, rest);
            notifyDataChanged(true);
            postEvent(1, prizeId);
            return true;
        }
        return false;
    }

    /**
     * 最后一个奖品集满时扣除进度并通知子模块
     */
    public void tryClaimMaxPrize(int prizeId) {
        // Ids other than lastPrizeId are ignored without trying a claim, and rewardGate is told
        // only when the claim succeeds.
        if (prizeId == SpinActivityManager.lastPrizeId && tryClaimPrize(prizeId)) {
            rewardGate.triggerBallCountEvent(prizeId);
        }
    }

    /**
     * 调整进度
     *
     * @param ratio 进度比例, 0为清空
     */
    public void setProgressRatio(float ratio) {
        // Any ratio other than 0 sets every id from 1 to lastPrizeId to ratio times its target, so
        // 0.5 with a target of 10 gives 5; unlike addPrizeCount, this method posts no event.
        if (ratio == 0) {
            data.prizeList.clear();
        } else {
            for (int i = 1; i <= lastPrizeId; i++) {
                data.prizeList.put(i, ratio * getPrizeTarget(i));
            }
        }
        notifyDataChanged(true);

    }

    public void addPrizeCount(int prizeId) {
        // Adds a fixed 100 fragments to the current count and posts event 1 with the prize id.
        data.prizeList.put(prizeId, getPrizeCount(prizeId) + 100.0f);
        notifyDataChanged(true);
        postEvent(1, prizeId);
    }

    // 消息分发: 接收者为ParamsCallback时传入参数, 否则作为Runnable执行
    com.dradetra.MessageDispatcher messageDispatcher = new com.dradetra.MessageDispatcher((int messageType, Object receiver, Object[] params) -> {
        // A receiver that is neither a ParamsCallback nor a Runnable throws ClassCastException at
        // the cast in the else branch.
        if (receiver instanceof ParamsCallback) {
            ((ParamsCallback) receiver).onResult(params);
        } else {
            ((Runnable) receiver).run();
        }
    });

    public void addCallback(Object target, int messageType, ParamsCallback callback) {
        messageDispatcher.register(target, messageType, callback);
    }

    public void addListener(Object target, int messageType, Runnable callback) {
        messageDispatcher.register(target, messageType, callback);
    }

    public void removeListeners(Object target) {
        messageDispatcher.unregister(target);
    }

    /**
     * Event ids used in this class: 0 on every second tick, 1 after a prize count changes (with
     * the prize id), and 6 when a round starts.
     */
    public void postEvent(int msg, Object... params) {
        messageDispatcher.post(msg, params);
    }
}
