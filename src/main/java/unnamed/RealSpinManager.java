/*
 * Manages a six-slot prize wheel kept in data.spinList. resetSpinPrizes builds and shuffles the
 * pool, performVideoSpin picks an unclaimed slot by weight once the matching ad point completes,
 * and claimSpinPrize grants that slot's prize through parent. The pool layout depends on
 * data.spinRoundCount, which grows once per pool, on its first claim. checkDailyReset rebuilds the
 * pool after onStop has flagged a new day or when every slot is claimed. onRefreshClicked allows
 * one manual rebuild and starts a one-hour countdown; checkDailyReset re-enables it on a new day.
 */
package unnamed;

import com.badlogic.gdx.utils.Array;
import com.draranex.core.AdPointId;
import com.ixsatro.SW021_RealData;

public class RealSpinManager extends BaseSw021Manager{

    private static int refreshIntervalSeconds = 60 * 60; // 1小时（单位：秒）

    private String logTag = "SW021_RealMgr";

    public boolean isRefreshAllowed() {
        // Cleared by onRefreshClicked after it is used, and set again by the new-day branch of
        // checkDailyReset.
        return data.allowClickRefresh;
    }

    /**
     * 领取指定索引的转盘奖励
     */
    public float claimSpinPrize(int index) {
        // index must be a valid slot; the slot is marked claimed after parent has granted its
        // prize fragments.
        SW021_RealData.SpinPrize prize = data.spinList.get(index);
        com.dradetra.GuiUtils.log(logTag, "发放抽奖奖励，index="+index+" ,prizeId="+prize.prizeId, " ,type="+prize.type);
        float fragments = parent.addPrizeFragments(prize.prizeId);
        prize.isClaimed = true;
        // Only the first claim from each pool counts a round, because resetSpinPrizes clears this
        // flag; e.g. three claims from one pool raise spinRoundCount by one.
        if (!data.hasObtainedSpinReward) {
            data.hasObtainedSpinReward = true;
            data.spinRoundCount++;
        }
        setEnabled(true);
        return fragments;
    }

    /**
     * 点击刷新奖品列表
     */
    public void onRefreshClicked() {
        if (isRefreshAllowed()) {
            // 刷新逻辑
            parent.eventTracker.reportRefresh();
            resetSpinPrizes();

            // Locks further manual refreshes and sets the countdown target 3600 seconds past the
            // current server time.
            data.allowClickRefresh = false;
            data.spinRefreshTime = player.serverTime + refreshIntervalSeconds;
            setEnabled(true);
        }
    }

    /**
     * 新的一天或奖项全部抽完时，自动重置奖池
     */
    public void checkDailyReset()
    {
        // 当天第一次进入才重置奖池
        if (data.isSpinNewDay) {
            com.dradetra.GuiUtils.log(logTag, "新的一天，自动重置抽奖数据");
            resetSpinPrizes();
            data.spinRefreshTime = 0;
            data.allowClickRefresh = true;
            data.isSpinNewDay = false;
            setEnabled(true);
        }
        // Also catches a pool in which every slot is claimed, and an empty spinList, since both
        // give an unclaimed count of zero.
        if (getUnclaimedIndexes().size <= 0) {
            // 抽完全部奖项，也重置奖池
            com.dradetra.GuiUtils.log(logTag, "抽完全部奖项，自动重置抽奖数据");
            resetSpinPrizes();
        }
    }

    @Override
    public void onAdPoint(AdPointId adPointId) {
        super.onAdPoint(adPointId);

        if (adPointId == AdPointId.Video_Real_Spin) {
            // 看广告完成后逻辑
            performVideoSpin();
        }
    }


    /**
     * 看广告抽奖：按权重随机抽一个未领取的奖项
     */
    public void performVideoSpin() {// 抽奖
        // Nothing can be drawn when every slot is claimed.
        int unclaimedCount = getUnclaimedIndexes().size;
        if (unclaimedCount <= 0) {
            com.dradetra.GuiUtils.log(logTag, "抽奖失败，已经抽完全部奖项");
            return;
        }


        // 随机抽奖
        int[] weightList = new int[6];
        String weightListInfo = "";
        for (int i = 0; i < data.spinList.size; i++) {
            SW021_RealData.SpinPrize spinPrize = data.spinList.get(i);
            // 已领取的奖项不参与抽奖
            if (spinPrize.isClaimed) {
                // Claimed slots weigh 0. For example, weights 5,0,3 for slots 0 to 2 leave only
                // slots 0 and 2 in play; the array has six entries, matching the six slots
                // resetSpinPrizes builds.
                weightList[i] = 0;
            } else {
                weightList[i] = getSpinWeight(spinPrize.type);
            }
            weightListInfo += i + "=" + weightList[i] + ",";
        }
        // 随机抽奖
        int selectedIndex = com.dradetra.GuiUtils.pickWeightedIndex(weightList, "randomSpinResult");
        SW021_RealData.SpinPrize spinPrize = data.spinList.get(selectedIndex);
        // 如果选中了随机奖，重新生成一个奖品Id，更新数据
        if(parent.isNoPrize(spinPrize.prizeId)){
            // The drawn id is stored in the slot itself, so a later claimSpinPrize for this index
            // grants that id instead of the placeholder.
            spinPrize.prizeId = parent.drawRandomPrizeId();
        }

        com.dradetra.GuiUtils.log(logTag, "抽奖随机结果，weightList = {"+weightListInfo+" }\nindex="+selectedIndex+" ,prizeId="+spinPrize.prizeId, " ,type="+spinPrize.type);

        // Announces the chosen slot; this method does not mark the slot claimed.
        parent.postEvent(3, selectedIndex);
    }

    /**
     * 获取未领取奖品的索引
     */
    public Array<Integer> getUnclaimedIndexes() {
        // Indexes come back in list order; an empty result means the pool is used up.
        Array<Integer> list = new Array<>();
        for (int i = 0; i < data.spinList.size; i++) {
            if (!data.spinList.get(i).isClaimed) {
                list.add(i);
            }
        }
        return list;
    }

    /**
     * 返回距离下次刷新的倒计时文本
     */
    public String getRefreshCountdown() {
        // A zero server time is treated as not yet known.
        if(player.serverTime == 0){
            return "Error";
        }
        // Remaining seconds to the refresh target, e.g. target 7200 and server time 5400 give
        // 1800. The value goes negative once the target has passed.
        int seconds = (int) (data.spinRefreshTime - player.serverTime);
        return com.dradetra.GuiUtils.formatSeconds(seconds, "{m}m{s}s");
    }

    /**
     * Replaces the whole pool with six slots. Up to round 10 the pool has 1 dice, 2 random, 1 high
     * and 2 low slots. After that it has 2 dice and 3 random slots, plus one slot that is high
     * when its roll is 3 or less and low otherwise. A high or low roll that returns noPrizeId
     * becomes a random slot.
     */
    public void resetSpinPrizes() {
        int lastCount = 2; // 骰子奖
        int randomCount = 2; // 随机奖
        int highValueCount = 1; // 指定高价值
        int lowValueCount = 2; // 指定低价值
        int randomNoDiceCount = 0;

        // 奖池初始化
        if(data.spinRoundCount <= 10){
            lastCount = 1;     // 骰子奖
            randomCount = 2;   // 随机奖
            highValueCount = 1; // 高价值
            lowValueCount = 2;  // 低价值
        } else {
            lastCount = 2; // 骰子奖
            randomCount = 3; // 随机奖
            highValueCount = 0; // 高价值
            lowValueCount = 0;  // 低价值
            // 随机非骰子奖项，按结果计入高价值或低价值
            randomNoDiceCount = 1;
        }

        data.spinList.clear();
        SW021_RealData.SpinPrize tempPrize;
        for (int i = 0; i < lastCount; i++) {
            tempPrize = new SW021_RealData.SpinPrize();
            tempPrize.prizeId = SpinActivityManager.lastPrizeId;
            tempPrize.type = "dice";
            data.spinList.add(tempPrize);
        }

        for (int i = 0; i < randomCount; i++) {
            tempPrize = new SW021_RealData.SpinPrize();
            tempPrize.prizeId = SpinActivityManager.noPrizeId;
            tempPrize.type = "random";
            data.spinList.add(tempPrize);
        }

        if (randomNoDiceCount > 0) {
            for (int i = 0; i < randomNoDiceCount; i++) {
                int result = parent.rollRandomPrize(false, false, true);
                com.dradetra.GuiUtils.log(logTag, "重置抽奖区数据 随机非骰子【指定碎片】 result = "+result);
                if (result <= 3) {
                    highValueCount++;
                } else {
                    lowValueCount++;
                }
            }
        }

        if (highValueCount > 0) {
            int temp;
            for (int i = 0; i < highValueCount; i++) {
                tempPrize = new SW021_RealData.SpinPrize();
                temp = parent.rollRandomPrize(true, false, false);
                tempPrize.prizeId = temp;
                if(temp == SpinActivityManager.noPrizeId){
                    tempPrize.type = "random";
                } else {
                    // 高价值
                    tempPrize.type = "high_value";
                }
                data.spinList.add(tempPrize);
            }
        }

        if (lowValueCount > 0) {
            int temp;
            for (int i = 0; i < lowValueCount; i++) {
                tempPrize = new SW021_RealData.SpinPrize();
                temp = parent.rollRandomPrize(false, true, false);
                tempPrize.prizeId = temp;
                if(temp == SpinActivityManager.noPrizeId){
                    tempPrize.type = "random";
                } else {
                    // 低价值
                    tempPrize.type = "low_value";
                }
                data.spinList.add(tempPrize);
            }
        }

        // Order is randomized after building; weights follow each slot's type, so position does
        // not change the draw.
        data.spinList.shuffle();

        String poolInfo = "当前抽奖轮次="+data.spinRoundCount+"\n";
        for (int i = 0; i < data.spinList.size; i++) {
            SW021_RealData.SpinPrize prize = data.spinList.get(i);
            poolInfo += "index="+(i+1)+"，prizeId="+prize.prizeId+"，type="+prize.type+"\n";
        }

        // The next claim from this new pool counts a new round.
        data.hasObtainedSpinReward = false;

        setEnabled(true);
        com.dradetra.GuiUtils.log(logTag, "重置抽奖区数据："+poolInfo);

        parent.postEvent(4);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Flags a new day, so the next checkDailyReset rebuilds the pool and re-enables manual
        // refresh.
        data.isSpinNewDay = true;
        setEnabled(true);
    }

    public class SpinInfo {
        public int prizeId;
        public String kind;
        public boolean isRandom;
        public String claimedText;
        public String colorName;
        public SpinActivityManager.PrizeDisplayInfo rewardDetail;
    }

    private SW021_RealData.SpinPrize getSpinPrize(int index){
        return data.spinList.get(index);
    }

    public SpinInfo getSpinInfo(int index) {
        // Random slots leave prizeId at 0 and rewardDetail null. A slot already resolved by
        // performVideoSpin holds a real id and shows as fixed.
        SpinInfo info = new SpinInfo();
        SW021_RealData.SpinPrize prize = getSpinPrize(index);
        info.isRandom = parent.isNoPrize(prize.prizeId);
        info.kind = info.isRandom ? "random" : "fixed";
        info.claimedText = prize.isClaimed ? "yes" : "no";
        info.colorName = prize.isClaimed ? "yellow" : "white";
        // 真实显示的奖品（如果是随机奖，这里不做特殊处理）
        if (!info.isRandom) {
            info.prizeId = prize.prizeId;
            info.rewardDetail = parent.buildPrizeDisplay(prize.prizeId);
        }
        return info;
    }


    private int getSpinWeight(String prizeType){
        // Unknown types get weight 0, the same as a claimed slot.
        switch (prizeType){
            case "high_value":
                return config.spinWeights.highValue;
            case "low_value":
                return config.spinWeights.lowValue;
            case "dice":
                return config.spinWeights.dice;
            case "random":
                return config.spinWeights.random;
            default:
                return 0;
        }
    }
}
