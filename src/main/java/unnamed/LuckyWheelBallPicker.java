/*
 * Draws coin values for lucky-wheel balls by weighted random choice. drawBall and drawMultiple
 * first branch on the player's switch-config initialStage (1, 3 or other) and then on the
 * numerical version (100, 150, 300 or other). The chosen weight table comes either from a fixed
 * field or from a selector that reads elapsed time or getCashCoin, so some tables shrink as play
 * goes on. weightedPick maps the table onto coinValues, or onto coinValuesB for version 300.
 * setPlayer must be called before any draw, because every selector dereferences player.gameLogic.
 */
package unnamed;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.IntArray;
import com.draranex.core.Player;
import com.dradetra.GuiUtils;

public class LuckyWheelBallPicker {

    // ==================== 配置参数 ====================

    private int[] baseWeights = {40, 30, 20, 15, 5, 2, 1};
    /**
     * Used by drawBall for version 150. Every weight table here has seven entries, aligned index
     * by index with coinValues.
     */
    private int[] baseWeightsB = {40, 30, 20, 15, 5, 2, 1};
    /**
     * Null until setPlayer is called; any draw made before then fails when it reads gameLogic.
     */
    private Player player;
    /**
     * Phase tables chosen by rangeWeightsC for initialStage 1 as the cash value rises. Trailing
     * zeros make the higher coin values impossible, so later phases only pay small values.
     */
    private int[] weightsPhaseA = {40, 30, 20, 8,  5, 0, 0};
    private int[] weightsPhaseB = {40, 25, 15, 3,  2, 0, 0};
    private int[] weightsPhaseC = {40, 20, 5,  2,  0, 0, 0};
    private int[] weightsPhaseD = {40, 15, 5,  0,  0, 0, 0};
    private int[] weightsPhaseE = {40, 10, 5,     0, 0, 0, 0};
    private int[] weightsPhaseF = {40, 10,         0, 0, 0, 0, 0};
    private int[] weightsPhaseG = {40, 10,         0, 0, 0, 0, 0};
    /**
     * timeWeightsA serves drawBall for version 100, while timeWeightsB and timeWeightsC are the
     * first two bands of rangeWeightsD.
     */
    private int[] timeWeightsA = {40, 30, 20, 15, 5, 2, 1};
    private int[] timeWeightsB = {40, 30, 20, 15, 5, 2, 1};
    private int[] timeWeightsC = {40, 30, 20, 15, 5, 2, 1};
    /**
     * Later bands of rangeWeightsD, from 70% upward, where at most the first three values can be
     * drawn.
     */
    private int[] lowWeightsB = {40, 10, 5, 0, 0, 0, 0};
    private int[] sparseWeights = {40, 10, 5, 0, 0, 0, 0};
    private int[] sparseWeightsB = {40, 10, 5, 0, 0, 0, 0};
    private int[] sparseWeightsC = {40, 10, 0, 0, 0, 0, 0};
    private int[] sparseWeightsD = {40, 10, 0, 0, 0, 0, 0};

    /**
     * Tables for rangeWeightsA (version 150). Their first entry is small, so the middle values are
     * favoured until the C to G bands cut the list down.
     */
    private int[] angleWeightsA = {10, 15, 21, 15, 5, 2, 1};
    private int[] angleWeightsB = {10, 15, 21, 15, 5, 2, 1};
    private int[] angleWeightsC = {10, 9, 6, 0, 0, 0, 0};
    private int[] angleWeightsD = {10, 9, 6, 0, 0, 0, 0};
    private int[] angleWeightsE = {10, 9, 6, 0, 0, 0, 0};
    private int[] angleWeightsF = {1, 4, 0, 0, 0, 0, 0};
    private int[] angleWeightsG = {1, 4, 0, 0, 0, 0, 0};


    /**
     * drawBall's table when initialStage is 3.
     */
    private int[] mixedWeights = {40, 30, 20, 15, 5, 2, 1};



    /**
     * Tables for rangeWeightsB (initialStage 3), ordered from most generous to least as the cash
     * value crosses 50, 70, 80, 90, 96 and 99.
     */
    private int[] multiplierWeightsA = {40, 30, 25, 20, 15, 10, 10};
    private int[] multiplierWeightsB = {40, 30, 20, 15, 10, 6, 2};
    private int[] multiplierWeightsC = {40, 30, 20, 10, 5, 0, 0};
    private int[] multiplierWeightsD = {40, 5, 5, 0, 0, 0, 0};
    private int[] multiplierWeightsE = {40, 5, 5, 0, 0, 0, 0};
    private int[] multiplierWeightsF = {40, 10, 0, 0, 0, 0, 0};
    private int[] multiplierWeightsG = {40, 10, 0, 0, 0, 0, 0};

    /**
     * Tables for rangeWeightsF (default version). Each later table zeroes one or more top values,
     * and spinWeightsH leaves only the first value possible.
     */
    private int[] spinWeightsA = {10, 15, 21, 15, 5, 2, 1};
    private int[] spinWeightsB = {10, 15, 21, 15, 5, 2, 1};
    private int[] spinWeightsC = {10, 15, 21, 15, 5, 2, 0};
    private int[] spinWeightsD = {10, 15, 21, 15, 5, 0, 0};
    private int[] spinWeightsE = {10, 15, 21, 15, 0, 0, 0};
    private int[] spinWeightsF = {1, 4, 0, 0, 0, 0, 0};
    private int[] spinWeightsG = {1, 2, 0, 0, 0, 0, 0};
    private int[] spinWeightsH = {1, 0, 0, 0, 0, 0, 0};

    /**
     * Tables for rangeWeightsE (version 300). It has eight bands, ending with cycleWeightsH, which
     * can only yield the first coin value.
     */
    private int[] cycleWeightsA = {10, 15, 21, 15, 3, 2, 1};
    private int[] cycleWeightsB = {10, 15, 21, 15, 3, 2, 1};
    private int[] cycleWeightsC = {10, 15, 21, 15, 5, 2, 0};
    private int[] cycleWeightsD = {10, 15, 21, 15, 5, 0, 0};
    private int[] cycleWeightsE = {10, 15, 21, 15, 0, 0, 0};
    private int[] cycleWeightsF = {1, 4, 0, 0, 0, 0, 0};
    private int[] cycleWeightsG = {1, 2, 0, 0, 0, 0, 0};
    private int[] cycleWeightsH = {1, 0, 0, 0, 0, 0, 0};



    // 按已用时间划分的权重
    // 区间顺序：0~20min, 20~40min, 40~45min, 45~47.5min, 47.5min 以上
    private int[] timeTierA = {40, 30, 20, 15, 5, 2, 1};
    /**
     * Later tiers drop the top values; timeTierE allows only the first coin value.
     */
    private int[] timeTierB = {40, 30, 20, 15, 5, 0, 0};
    private int[] timeTierC = {5, 3, 2, 0, 0, 0, 0};
    private int[] timeTierD = {2, 1, 0, 0, 0, 0, 0};
    private int[] timeTierE = {1, 0, 0, 0, 0, 0, 0};

    // 区间顺序：0~40min, 40~80min, 80~90min, 90~95min, 95min 以上
    private int[] timeTierF = {40, 30, 20, 15, 3, 2, 1};
    /**
     * Used by timeWeightsSelectB with the window boundaries doubled compared with timeTierA to
     * timeTierE.
     */
    private int[] timeTierG = {40, 30, 20, 15, 3, 0, 0};
    private int[] timeTierH = {5, 3, 2, 0, 0, 0, 0};
    private int[] timeTierI = {2, 1, 0, 0, 0, 0, 0};
    private int[] timeTierJ = {1, 0, 0, 0, 0, 0, 0};

    /**
     * The values actually returned by a draw: weightedPick returns values[i] for the chosen weight
     * index i. coinValuesB is used only for version 300.
     */
    private int[] coinValues = {1, 2, 5, 10, 20, 50, 100};
    private int[] coinValuesB = {2, 5, 10, 20, 50, 100, 200};

    // ==================== 方法逻辑 ====================
    private int[] rangeWeightsA() {
        // Bands are half-open, so a value exactly on a threshold moves into the higher band. For
        // example, a value equal to toTenThousandths(105f) fails the second test's upper bound and
        // returns angleWeightsC.
        long percentage = player.gameLogic.getCashCoin();
        if (percentage >= 0 && percentage < TimeAndNumberFormat.toTenThousandths(75f)) return angleWeightsA;
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(75f) && percentage < TimeAndNumberFormat.toTenThousandths(105f)) return angleWeightsB;
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(105f) && percentage < TimeAndNumberFormat.toTenThousandths(120f)) return angleWeightsC;
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(120f) && percentage < TimeAndNumberFormat.toTenThousandths(135f)) return angleWeightsD;
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(135f) && percentage < TimeAndNumberFormat.toTenThousandths(144f)) return angleWeightsE;
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(144f) && percentage < TimeAndNumberFormat.toTenThousandths(148.5f)) return angleWeightsF;
        else return angleWeightsG;
    }

    private int[] rangeWeightsB() {
        // Same band scheme as rangeWeightsA, using the cut points 50, 70, 80, 90, 96 and 99 and
        // the multiplier tables.
        long percentage = player.gameLogic.getCashCoin();
        if (percentage >= 0 && percentage < TimeAndNumberFormat.toTenThousandths(50f)) return multiplierWeightsA;
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(50f) && percentage < TimeAndNumberFormat.toTenThousandths(70f)) return multiplierWeightsB;
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(70f) && percentage < TimeAndNumberFormat.toTenThousandths(80f)) return multiplierWeightsC;
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(80f) && percentage < TimeAndNumberFormat.toTenThousandths(90f)) return multiplierWeightsD;
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(90f) && percentage < TimeAndNumberFormat.toTenThousandths(96f)) return multiplierWeightsE;
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(96f) && percentage < TimeAndNumberFormat.toTenThousandths(99f)) return multiplierWeightsF;
        else return multiplierWeightsG;
    }

    private int[] rangeWeightsC() {
        long percentage = player.gameLogic.getCashCoin();
        // Cut points 30, 60, 90, 93, 96 and 99 select phases A to G. Anything at or above 99, or
        // anything not matched earlier, gets weightsPhaseG.
        if (percentage >= 0 && percentage < TimeAndNumberFormat.toTenThousandths(30f)) return weightsPhaseA;
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(30f) && percentage < TimeAndNumberFormat.toTenThousandths(60f)) return weightsPhaseB;
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(60f) && percentage < TimeAndNumberFormat.toTenThousandths(90f)) return weightsPhaseC;
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(90f) && percentage < TimeAndNumberFormat.toTenThousandths(93f)) return weightsPhaseD;
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(93f) && percentage < TimeAndNumberFormat.toTenThousandths(96f)) return weightsPhaseE;
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(96f) && percentage < TimeAndNumberFormat.toTenThousandths(99f)) return weightsPhaseF;
        else return weightsPhaseG;
    }

    private int[] rangeWeightsD() {
        long percentage = player.gameLogic.getCashCoin();
        // Below 50 the full timeWeightsB table applies; the later bands are labelled inline.
        if (percentage >= 0 && percentage < TimeAndNumberFormat.toTenThousandths(50f)) return timeWeightsB;
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(50f) && percentage < TimeAndNumberFormat.toTenThousandths(70f)) return timeWeightsC;     // 50-70%
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(70f) && percentage < TimeAndNumberFormat.toTenThousandths(80f)) return lowWeightsB;     // 70-80%
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(80f) && percentage < TimeAndNumberFormat.toTenThousandths(90f)) return  sparseWeights;     // 80-90%
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(90f) && percentage < TimeAndNumberFormat.toTenThousandths(96f)) return  sparseWeightsB;     // 90-96%
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(96f) && percentage < TimeAndNumberFormat.toTenThousandths(99f)) return  sparseWeightsC;     // 96-99%
        else return  sparseWeightsD;// >= 99%
    }


    /**
     * 金币数量权重
     */
    private int weightedPick(int[] weights, int[] values) {
        // Sums the weights, draws r in 1..total, then walks the running sum and returns values[i]
        // for the first i where r is at most the running sum. Example: for {40,10,5,0,0,0,0},
        // total is 55, and r = 45 passes 40 but not 50, so values[1] is returned. A zero weight
        // never raises the running sum, so its value can never be picked. values must be at least
        // as long as weights.
        int total = 0;
        for (int i = 0; i < weights.length; i++) {
            total += weights[i];
        }

        // Every table in this class has a positive first weight, so total is at least 1 and the
        // range 1..total is never empty.
        int r = MathUtils.random(1, total);
        int cumulative = 0;
        // Since r never exceeds total and the weights are non-negative, the running sum reaches r
        // within the loop.
        for (int i = 0; i < weights.length; i++) {
            cumulative += weights[i];
            if (r <= cumulative) {
                return values[i];
            }
        }

        if (GuiUtils.debugLog){
            //打印金币倍率权重
            IntArray coinArray = new IntArray(weights);
            String str = "";

            for (int i = 0; i < coinArray.size; i++) {
                int coin = coinArray.get(i);
                str += values[i] + "=" + coin + (i == coinArray.size - 1 ? "" : ",");
            }

            GuiUtils.log("LuckyWheel", "ball multiple weight list:" + str);

        }

         return -1;
    }
    /**
     * 按已用时间选择权重
     */

    private int[] timeWeightsSelectA() {
        // Elapsed time is compared in milliseconds against exclusive upper bounds. For example,
        // exactly 2,400,000 (40 min) is not below 2,400,000, so it falls through to timeTierC.
        long elapsed = player.gameLogic.getElapsedTime();
        if (elapsed < 1200_000L) return timeTierA;        // 0~20min
        else if (elapsed < 2400_000L) return timeTierB;    // 20~40min
        else if (elapsed < 2700_000L) return timeTierC;    // 40~45min
        else if (elapsed < 2850_000L) return timeTierD;    // 45~47.5min
        else return timeTierE;                              // 47.5min 以上
    }

    /**
     * Cut points 150, 210, 240, 270, 288, 297 and 299.8 give eight bands, each mapped to the cycle
     * table of the same letter.
     */
    private int[] rangeWeightsE() {
        long percentage = player.gameLogic.getCashCoin();
        if (percentage >= 0 && percentage < TimeAndNumberFormat.toTenThousandths(150f)) return cycleWeightsA;
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(150f) && percentage < TimeAndNumberFormat.toTenThousandths(210f)) return cycleWeightsB;
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(210f) && percentage < TimeAndNumberFormat.toTenThousandths(240f)) return cycleWeightsC;
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(240f) && percentage < TimeAndNumberFormat.toTenThousandths(270f)) return cycleWeightsD;
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(270f) && percentage < TimeAndNumberFormat.toTenThousandths(288f)) return cycleWeightsE;
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(288f) && percentage < TimeAndNumberFormat.toTenThousandths(297f)) return cycleWeightsF;
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(297f) && percentage < TimeAndNumberFormat.toTenThousandths(299.8f)) return cycleWeightsG;
        else return cycleWeightsH;
    }

    /**
     * Selects among the eight spin tables for the default version, with cut points 75, 105, 120,
     * 135, 144 and 148.5. Values past the last matched band end at spinWeightsH, which only allows
     * the first coin value.
     */
    private int[] rangeWeightsF() {
        long percentage = player.gameLogic.getCashCoin();
        if (percentage >= 0 && percentage < TimeAndNumberFormat.toTenThousandths(75f)) return spinWeightsA;
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(75f) && percentage < TimeAndNumberFormat.toTenThousandths(105f)) return spinWeightsB;
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(105f) && percentage < TimeAndNumberFormat.toTenThousandths(120f)) return spinWeightsC;
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(120f) && percentage < TimeAndNumberFormat.toTenThousandths(135f)) return spinWeightsD;
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(135f) && percentage < TimeAndNumberFormat.toTenThousandths(144f)) return spinWeightsE;
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(144f) && percentage < TimeAndNumberFormat.toTenThousandths(148.5f)) return spinWeightsF;
        else if (percentage >= TimeAndNumberFormat.toTenThousandths(48.5f) && percentage < TimeAndNumberFormat.toTenThousandths(149.9f)) return spinWeightsG;
        else return spinWeightsH;
    }

    /**
     * Same tiering as timeWeightsSelectA over windows twice as long. Example: 3,000,000 ms (50
     * min) is at least 2,400,000 but below 4,800,000, so timeTierG applies.
     */
    private int[] timeWeightsSelectB() {
        long elapsed = player.gameLogic.getElapsedTime();
        if (elapsed < 2400_000L) return timeTierF;        // 0~40min
        else if (elapsed < 4800_000L) return timeTierG;    // 40~80min
        else if (elapsed < 5400_000L) return timeTierH;    // 80~90min
        else if (elapsed < 5700_000L) return timeTierI;    // 90~95min
        else return timeTierJ;                               // 95min 以上
    }

    // ==================== 外部调用入口 ====================



    public void setPlayer(Player player) {
        // Must run before drawBall or drawMultiple, since both read player.gameLogic.
        this.player = player;
    }

    /**
     * 抽一个球的金币分值(普通球)
     */
    public int drawBall() {

        int[] weights;
        // A local copy of the value table so that the version-300 branch can swap in coinValuesB
        // without changing the field.
        int[] coinValues = this.coinValues;

        // initialStage 1 or 3 picks a fixed table and ignores the numerical version; any other
        // stage falls through to the version switch.
        int configType = player.gameLogic.getSwitchConfig().initialStage;
        switch (configType) {
            case 1:
                weights = this.baseWeights;
                break;
            case 3:
                weights = this.mixedWeights;
                break;
            default:
                switch (player.gameLogic.getCurNumericalVersion()) {
                    case 100:
                        weights = this.timeWeightsA;
                        break;
                    case 150:
                        weights = this.baseWeightsB;
                        break;
                    case 300:
                        // Version 300 pairs time tiers with coinValuesB. For example, at 50
                        // minutes timeTierG is chosen, and its zero weights make 100 and 200
                        // impossible.
                        weights = this.timeWeightsSelectB();
                        coinValues = this.coinValuesB;
                        break;
                    default:
                        weights = this.timeWeightsSelectA();
                        break;
                }
                break;
        }

        if (GuiUtils.debugLog){
            //打印金币倍率权重
            String str = "";
            for (int coin : weights){
                str += coin + ",";
            }

            GuiUtils.log("LuckyWheel", "normal ball Weights:"+ str);
        }

        // The returned value is one entry of coinValues or coinValuesB.
        return weightedPick(weights, coinValues);
    }
    /**
     * 抽一个金币倍率(普通球以及球暴)
     */
    public int drawMultiple() {

        // Mirrors drawBall's branching, but here every table comes from a cash-progress selector
        // instead of a time or fixed table.
        int configType = player.gameLogic.getSwitchConfig().initialStage;
        int[] weights;
        int[] coinValues = this.coinValues;

        switch (configType) {
            case 1:
                weights = this.rangeWeightsC();
                break;
            case 3:
                weights = this.rangeWeightsB();
                break;
            default:
                switch (player.gameLogic.getCurNumericalVersion()) {
                    case 100:
                        weights = this.rangeWeightsD();
                        break;
                    case 150:
                        weights = this.rangeWeightsA();
                        break;
                    case 300:
                        // As in drawBall, version 300 alone switches to coinValuesB, here paired
                        // with the eight-band rangeWeightsE.
                        coinValues = this.coinValuesB;
                        weights = this.rangeWeightsE();
                        break;
                    default:
                        weights = this.rangeWeightsF();
                        break;
                }
                break;
        }

        if (GuiUtils.debugLog){
            //打印金币倍率权重
            String str = "";
            for (int coin : weights){
                str += coin + ",";
            }

            GuiUtils.log("LuckyWheel > BallMultipleWeight", str);
            // Logs the config type and version that chose the table, so the printed weights can be
            // traced back to their branch.
            GuiUtils.log("LuckyWheel > numberConfigType", new Object[]{configType});
            GuiUtils.log("LuckyWheel > numberVersion", new Object[]{player.gameLogic.getCurNumericalVersion()});
        }


        return weightedPick(weights, coinValues);
    }


}
