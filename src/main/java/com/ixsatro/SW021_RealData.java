/*
 * Mutable state for a timed activity: flags, times held as longs, ids that start at -1, and three
 * prize collections, two keyed by int id and one kept in order.
 */
package com.ixsatro;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;

public class SW021_RealData {
    /**
     * The initializer covers only fun_switch; roundCount also starts at 0 by default.
     */
    public int roundCount, fun_switch = 0; //开关
    /**
     * The initializer covers only allowClickRefresh; isInActivity also starts false by default.
     */
    public boolean isInActivity, allowClickRefresh = false; //是否在活动期间
    public long spinRefreshTime; //转动的刷新时机
    public long startTime, endTime; //活动周期
    public int startCondition = -1; //触发活动的条件
    public long luckyPackageCd; //幸运红包cd
    public int luckyPackageRewardCount; //幸运红包奖励次数
    public int specialWeightPrizeId = -1;

    public IntMap<Float> prizeList;
    public IntMap<BubblePrize> bubbleList;
    public Array<SpinPrize> spinList;

    public static class BubblePrize {
        public int prizeId;
    }

    public static class SpinPrize {
        public int prizeId;
        public String type;
        public boolean isClaimed; //是否已领取
    }

    /**对局计数*/
    public int spinRoundCount = 1;
    /**是否新的一天*/
    public boolean isSpinNewDay = true;
    /**是否已领取SPIN奖励 */
    public boolean hasObtainedSpinReward = false;

    /**
     * Field initializers run before this body, so all three collections exist and are empty once
     * construction ends.
     */
    public SW021_RealData() {
        prizeList = new IntMap<>();
        bubbleList = new IntMap<>();
        spinList = new Array<>();
    }

}
