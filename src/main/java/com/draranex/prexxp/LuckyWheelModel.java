package com.draranex.prexxp;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.draranex.core.PlayerEventType;
import com.draranex.core.PlayerModule;
import com.draranex.core.ResultCode;
import com.draranex.core.SaveSlot;
import com.draranex.platform.GameConfig;
import com.dradetra.Money;
import com.dradetra.GuiUtils;
import com.ixsatro.GameSaveData;
import com.ixsatro.LuckyWheelConfig;
import com.ixsatro.CashOutConfig;

import unnamed.BonusItem;
import unnamed.TimeAndNumberFormat;

public class LuckyWheelModel extends PlayerModule {
    public static class OfflineReward {
        public int offlineSeconds;
        public int offlineBalls;
        public boolean pending;
    }

    private GameSaveData saveData;
    private SaveSlot saver;
    public int spinMode = 1;
    private int tickCount = 0;
    private GameConfig switchConfig = new GameConfig();
    private GameConfig lastSwitchConfig = new GameConfig();
    private boolean lastRealMoneyOn = false;
    private OfflineReward offlineReward = new OfflineReward();
    private long[] thresholds1;
    private long[] thresholds2;
    private long[] thresholds3;
    private long[] coinThresholds150;
    private long[] thresholdsNew150;
    private long[] thresholds300;
    private int[][] weights1;
    private int[][] weights2;
    private int[][] weights3;
    private int[][] weights150;
    private int[][] weightsNew150;
    private int[][] weights300;
    private int forcedResultId = -1;

    public boolean isBigLetterEnabled() {
        if (this.saveData.isUpdateUsersNew) {
            if(GuiUtils.debugLog) {
                GuiUtils.log("isUpdateUsersNew","升级用户不开放 功能-大字母");
            }
            return false;
        }
        return switchConfig.rowCount == 1;
    }

    public boolean isUpgradedUser() {
        return getSwitchConfig().upgradeUser;
    }

    public void onEnterMainScene() {
        boolean isUpdateUser;
        // A save counts as upgraded when it has no numerical version yet and is flagged upgraded
        // or has been opened more than 10 times. It then gets version 100 below 999000 cash coins,
        // or 150 otherwise.
        if (saveData.curNumericalVersion <= 0 && (isUpgradedUser() || saveData.openCount > 10)) {
            isUpdateUser = true;
        } else {
            isUpdateUser = false;
        }
        if (isUpdateUser) {
            if (saveData.curNumericalVersion <= 150) {
                if (getCashCoin() < 999000.0) {
                    saveData.curNumericalVersion = 100;
                } else {
                    saveData.curNumericalVersion = 150;
                }
            }
            saveData.isUpdateUsersNew = true;
        }
        if (GuiUtils.debugLog) {
            GuiUtils.log("isUpdateUser", "是否是升级用户:" + isUpgradedUser(), "isUpdateUsersNew:" + isUpdateUser,
                    "curNumericalVersion:" + saveData.curNumericalVersion);
        }
        if (isUpdateUser) {
            saver.reset(true);
        }
        if (GuiUtils.debugLog) {
            GuiUtils.log("initBallMul", "入口:enterMainScene");
            GuiUtils.log("initBallMul", "是否初始化:" + saveData.isInitBallMul);
        }
        // Ball multipliers are initialised once per save. The flag is set right after, so later
        // entries skip this.
        if (!saveData.isInitBallMul) {
            saveData.initBallMultipliers(getCurNumericalVersion(), isBigNumberLocked());
            saveData.isInitBallMul = true;
            saver.reset(true);
        }
    }

    public void addRewardCount() {
        saveData.totalLuckyWheelRewardCount++;
        saver.markDirty();
    }

    public boolean isEvaluateSwitchOn() {
        return switchConfig.funRateSwitch == 1 ? true : false;
    }

    public void consumeGreenBall() {
        int v = saveData.greenBallCount;
        if (v > 0) {
            saveData.greenBallCount = v - 1;
            saver.markDirty();
        }
    }

    public void clearPropsClearFree() {
        saveData.isPropsClearFree = false;
        saver.reset(true);
    }

    public boolean isPropsClearFree() {
        return saveData.isPropsClearFree;
    }

    public void clearPropsLights() {
        saveData.isPropsLightsFree = false;
        saver.reset(true);
    }

    public boolean isPropsLightsFree() {
        return saveData.isPropsLightsFree;
    }

    /**
     * Nothing happens while the count is already 0. Otherwise the count is floored at 0. The
     * refill timer starts at 300 only when the count drops under 50 and the timer is idle (-1).
     */
    public void consumeBalls(int count) {
        int v = saveData.ballCount;
        if (v > 0) {
            saveData.ballCount = v - count;
            if(saveData.ballCount < 0) {
                saveData.ballCount = 0;
            }
            if(saveData.ballCount < 50 && saveData.nextBallTime == -1) {
                saveData.nextBallTime = 300;
                player.dispatchEvent(PlayerEventType.OnNextBallTimeChanged);
            }
            saver.markDirty();
            player.dispatchEvent(PlayerEventType.OnBallCountChanged);
        }
    }

    public void addBalls(int count) {
        saveData.ballCount += count;
        saver.reset(true);
        player.dispatchEvent(PlayerEventType.OnBallCountChanged);
    }

    public int getBallCount() {
        return saveData.ballCount;
    }

    /**
     * The balance is capped at one below the item's collectVal, so adding can never reach it. With
     * collectVal 100 the maximum is 99.
     */
    public void addAmazonGold(int amount) {
        int max = player.cashOut.getItemMeta(3).collectVal - 1;
        int cur = saveData.amazonGold;
        if(cur + amount >= max) {
            saveData.amazonGold = max;
        } else {
            saveData.amazonGold += amount;
        }
        saver.reset(true);
        player.dispatchEvent(PlayerEventType.OnAmazonGoldChanged, new Object[0]);
    }

    public void spendAmazonGold(int amount) {
        if(hasAmazonGold(amount)) {
            saveData.amazonGold -= amount;
            saver.reset(true);
            player.dispatchEvent(PlayerEventType.OnAmazonGoldChanged, new Object[0]);
        }
    }

    public int getAmazonGold() {
        return saveData.amazonGold;
    }

    public boolean hasAmazonGold(int amount) {
        return saveData.amazonGold >= amount;
    }

    public boolean isGuideFinished(int guideId) {
        return saveData.finishGuideIds.contains(guideId);
    }

    public void setGuideStep(int guideId, int guideStep) {
        if(saveData.guideStep != guideStep) {
            saveData.guideStep = guideStep;
            if(saveData.guideStep != 0) {
                // The link id is the thousands part of the step; for example, step 3002 gives 3.
                // Setting step 0 marks the last link id as finished, only once.
                int mod = saveData.guideStep / 1000;
                saveData.guideLinkId = mod;
            }
            if(saveData.guideStep == 0) {
                if(!saveData.finishGuideIds.contains(saveData.guideLinkId)) {
                    saveData.finishGuideIds.add(saveData.guideLinkId);
                }
            }
            saver.reset(true);
        }
    }

    public int getGuideStep() {
        return saveData.guideStep;
    }

    public boolean hasRealMoneySwitch() {
        return switchConfig != null && switchConfig.luckyGoldOn;
    }

    public boolean hasRealMoneyEntry() {
        if(switchConfig != null) {
            return switchConfig.enableRealMoneyEntry || switchConfig.enableEvents;
        }
        return false;
    }

    /** Milliseconds of play since the game started, counted by the second tick. */
    public long getElapsedTime() {
        return tickCount * 1000L;
    }

    public int getCurNumericalVersion() {
        return saveData.curNumericalVersion;
    }

    @Override
    public void onSecondTick() {
        saveData.curGameTime = GuiUtils.nowSeconds();
        this.tickCount++;
        player.context.adManager.refreshDeviceStatus();
        // The timer only runs while below the 50-ball cap.
        if(saveData.ballCount < 50) {
            advanceNextBallTimer(1);
        }
    }

    @Override
    public void onMinuteTick() {
        int offlineTime = player.timeManager.getOfflineSeconds();
        int offlineBall = getOfflineBallCount();
        if(GuiUtils.debugLog) {
            GuiUtils.log("checkOfflineReward", "offlineTime:" + offlineTime + ", offlineBall:" + offlineBall);
        }
        // Offline time must be at least 900 and the ball count positive before the reward is
        // stored and announced.
        if(offlineTime >= 900 && offlineBall > 0) {
            offlineReward.offlineSeconds = offlineTime;
            offlineReward.offlineBalls = offlineBall;
            offlineReward.pending = true;
            player.dispatchEvent(PlayerEventType.OfflineReward, new Object[]{Integer.valueOf(offlineTime), Integer.valueOf(offlineBall)});
        }
    }

    private int getOfflineBallCount() {
        // One ball is given per 300 offline seconds, limited to what fills up to 50. For example,
        // 3600 s gives 12, but only 5 when 45 balls are held. Above 50 balls the result is
        // negative.
        int offlineTime = player.timeManager.getOfflineSeconds();
        int offlineBall = (int)(offlineTime / 300);
        int max = 50 - getBallCount();
        if(offlineBall > max) {
            offlineBall = max;
        }
        return offlineBall;
    }

    @Override
    public void onStart() {
        saveData.todayOpenCount++;
        saveData.openCount++;
        onPrepare();
        player.context.adManager.refreshDeviceStatus();
        saver.reset(true);
    }

    public void notifyOfflineReward() {
        if(offlineReward.pending) {
            int seconds = offlineReward.offlineSeconds;
            int balls = offlineReward.offlineBalls;
            player.dispatchEvent(PlayerEventType.OfflineReward, new Object[]{Integer.valueOf(seconds), Integer.valueOf(balls)});
        }
    }

    public void clearOfflineReward() {
        offlineReward.pending = false;
    }

    @Override
    public void onNewDay() {
        // The daily spin count starts again at 0 each day.
        saveData.openDayCount++;
        saveData.todayLuckyWheelSpinCount = 0;
        saver.reset(true);
    }

    @Override
    protected void onInit() {
        // saveData must be loaded first, because every accessor reads from it.
        this.saver = store.saver;
        this.saveData = (GameSaveData) this.saver.getValue();
        // 轮盘1: 0-99万
        thresholds1 = new long[]{0, 300000, 600000, 900000, 930000, 960000, 990000};
        // 轮盘2: 0-99万
        thresholds2 = new long[]{0, 500000, 700000, 800000, 900000, 960000, 990000};
        // 轮盘3: 0-99万
        thresholds3 = new long[]{0, 500000, 700000, 800000, 900000, 960000, 990000};
        LuckyWheelConfig.Weights weights;
        weights = config.luckyWheel.weights1;
        weights1 = new int[][]{
                weights.weight1,
                weights.weight2,
                weights.weight3,
                weights.weight4,
                weights.weight5,
                weights.weight6,
                weights.weight7
        };
        weights = config.luckyWheel.weights2;
        weights2 = new int[][]{
                weights.weight1,
                weights.weight2,
                weights.weight3,
                weights.weight4,
                weights.weight5,
                weights.weight6,
                weights.weight7
        };
        weights = config.luckyWheel.weights3;
        weights3 = new int[][]{
                weights.weight1,
                weights.weight2,
                weights.weight3,
                weights.weight4,
                weights.weight5,
                weights.weight6,
                weights.weight7
        };

        // Each threshold array must have exactly one entry per weight row: 7 here, 8 for new150
        // and 300.
        coinThresholds150 = new long[]{0, 750000, 1050000, 1200000,1350000, 1440000, 1485000};
        weights = config.luckyWheel.weights150;
        weights150 = new int[][]{
                weights.weight1,
                weights.weight2,
                weights.weight3,
                weights.weight4,
                weights.weight5,
                weights.weight6,
                weights.weight7
        };

        thresholdsNew150 = new long[]{0, 750000, 1050000, 1200000,1350000, 1440000, 1485000,1499000};
        weights = config.luckyWheel.weightsnew150;
        weightsNew150 = new int[][]{
                weights.weight1,
                weights.weight2,
                weights.weight3,
                weights.weight4,
                weights.weight5,
                weights.weight6,
                weights.weight7,
                weights.weight8
        };

        thresholds300 = new long[]{0,1500000,2100000,2400000,2700000,2880000,2970000,2998000};
        weights = config.luckyWheel.weights300;
        // 第8档沿用weightsnew150的weight8
        weights300 = new int[][]{
                weights.weight1,
                weights.weight2,
                weights.weight3,
                weights.weight4,
                weights.weight5,
                weights.weight6,
                weights.weight7,
                weightsNew150[7]
        };
    }

    /**
     * nextBallTime is -1 when idle and positive while counting down. When it reaches 0 it adds one
     * ball, then stays idle at the 50 cap or restarts at 300.
     */
    public void advanceNextBallTimer(int seconds) {
        if(saveData.nextBallTime > 0) {
            saveData.nextBallTime -= seconds;
            saver.markDirty();
            if(saveData.nextBallTime <= 0) {
                saveData.nextBallTime = 0;
                addBalls(1);
                if(saveData.ballCount >= 50) {
                    saveData.nextBallTime = -1;
                } else {
                    saveData.nextBallTime = 300;
                }
            }
            player.dispatchEvent(PlayerEventType.OnNextBallTimeChanged, new Object[0]);
        }
    }

    public int getNextBallTime() {
        return saveData.nextBallTime;
    }

    /**
     * Versions 100, 150 and 300 each have their own limit. Any other version uses the 150 limit.
     */
    public long getCoinThreshold() {
        int curVersion = getCurNumericalVersion();
        if(curVersion == 100) {
            return 970000L;
        }else if(curVersion == 150) {
            return 1455000L;
        } else if(curVersion == 300) {
            return 2910000L;
        }else{
            return 1455000L;
        }
    }

    public int rollLuckyWheel(int tryAgainCount) {//参数-试次数
        long cashCoin = getCashCoin();
        int numberConfigType = player.gameLogic.getSwitchConfig().initialStage;
        int[][] curWeights;
        long[] curThresholds;
        LuckyWheelConfig.Weights curWeightConfig;

        if(numberConfigType == 1) {
            curWeights = weights1;
            curThresholds = thresholds1;
            curWeightConfig = config.luckyWheel.weights1;
        } else if(numberConfigType == 3) {
            curWeights = weights3;
            curThresholds = thresholds3;
            curWeightConfig = config.luckyWheel.weights3;
        } else {
            int curNumericalVersion = getCurNumericalVersion();

            if(curNumericalVersion == 100) {
                curWeights = weights2;
                curThresholds = thresholds2;
            }else if(curNumericalVersion == 150) {
                curWeights = weights150;
                curThresholds = coinThresholds150;
            }else if(curNumericalVersion == 300) {
                curWeights = weights300;
                curThresholds = thresholds300;
            }else {
                curWeights = weightsNew150;
                curThresholds = thresholdsNew150;
            }
            curWeightConfig = config.luckyWheel.weights2;
        }

        int[] baseWeights = curWeightConfig.weight5;
        // The scan runs from the top threshold down and takes the first one at or below the cash
        // coin. With thresholds1 and 650000 coins it stops at 600000 (index 2), so weights1[2]
        // applies. The config's weight5 is kept only when the coin is below every threshold.
        for(int i = curThresholds.length - 1; i >= 0; --i) {
            if(cashCoin >= curThresholds[i]) {
                baseWeights = curWeights[i];
                break;
            }
        }

        int[] weights = new int[baseWeights.length];
        int totalWeight = 0;

        //提取权重
        for(int i = 0; i < baseWeights.length; ++i) {
            weights[i] = baseWeights[i];
            totalWeight += baseWeights[i];
        }

        //如果大写字样关闭：神秘物品权重-10 无奖励权重 +10
        if (!isBigLetterEnabled()) {
            weights[10] -= 10;
            weights[11] += 10;

            if(GuiUtils.debugLog) {
                GuiUtils.log("LuckyWheel", "isBigAbc--关闭:--神秘物品权重"+weights[10]);
                GuiUtils.log("LuckyWheel", "isBigAbc--关闭:--无奖励权重"+weights[11]);
                GuiUtils.log("LuckyWheel", "isBigAbc--关闭:--当前版本" + getCurNumericalVersion());
            }
        }

        //现金≥92.5%时，第6~9档权重并入第10档
        CashOutConfig.ItemMeta itemMeta = player.cashOut.getItemMeta(1);
        if(player.wallet.hasGold((long)(itemMeta.collectVal * 0.925f))) {
            // Slots 5 to 8 (ids 6 to 9) fold into slot 9 (id 10). The total stays the same, so the
            // other slots keep their odds.
            weights[9] += (weights[5] + weights[6] + weights[7] + weights[8]);
            weights[8] = 0;
            weights[7] = 0;
            weights[6] = 0;
            weights[5] = 0;
            String strWeight = "";
            //提取权重
            for(int i = 0; i < weights.length; ++i) {
                strWeight += weights[i] + ",";
            }
            if(GuiUtils.debugLog) {
                GuiUtils.log("LuckyWheel", "拥有金币≥92.5%时 > 最后的权值:" + strWeight);
            }
        }

        //关闭实物，权重
        if(!switchConfig.luckyGoldOn) {
            weights[10] = 0;
            GuiUtils.log("LuckyWheel", "wz--关:--神秘物品权重"+weights[10]);
        }

        // totalWeight is summed before the adjustments above. The big-letter shift and the 92.5%
        // merge keep the sum, but zeroing slot 10 does not, so rolls above the new sum find no
        // slot and fall through to id 12. For example, with a sum of 1000 and 40 removed, rolls
        // 961 to 1000 give 12.
        int randomValue = MathUtils.random(1, totalWeight);
        int nowWeight = 0;
        int drawnId = -1;

        for(int i = 0; i < weights.length; ++i) {
            nowWeight += weights[i];
            if(randomValue <= nowWeight) {
                drawnId = i;
                break;
            }
        }

        // Result ids are 1-based: index i becomes id i+1, and a roll past every slot becomes 12.
        // The weight rows must therefore have at least 12 entries, because indices 10 and 11 are
        // written above.
        drawnId = drawnId != -1 ? drawnId + 1 : 12;

        // This applies the same 92.5% rule to the drawn id, so ids 6 to 9 become 10 once the gold
        // reaches that level.
        int finalId = this.adjustResultId(drawnId);
        // A forced id must be positive, and it is used for one roll only.
        if(this.forcedResultId > 0) {
            finalId = this.forcedResultId;
            this.forcedResultId = -1;
        }

        //免费轮盘的前几次结果固定
        if(saveData.freeRewardStep < 4) {
            if(saveData.freeRewardStep == 0) {
                finalId = 2;
            } else if(saveData.freeRewardStep == 1) {
                finalId = 6;
            } else if(saveData.freeRewardStep == 2) {
                finalId = 3;
            } else if(saveData.freeRewardStep == 3) {
                if(switchConfig.luckyGoldOn) {
                    finalId = 11;
                }
            }
            setFreeRewardStep(saveData.freeRewardStep + 1);
            if(GuiUtils.debugLog) {
                GuiUtils.log("LuckyWheel", "freeRewardStep:" + saveData.freeRewardStep + ", resuleId:" + finalId);
                GuiUtils.log("LuckyWheel", "numberConfigType:" + numberConfigType);
            }
        } else {
            if(GuiUtils.debugLog) {
                String[] strList = new String[]{"绿777", "红777", "50美球", "25美球", "25美球", "100金球", "100金球", "50金球", "50金球", "25金球", "神秘物品", "无奖励"};
                GuiUtils.log("LuckyWheel", "current coin:" + cashCoin + ", try again:" + tryAgainCount);
                IntArray arr = new IntArray(weights);
                String weightText = "";
                for(int j = 0; j < arr.size; ++j) {
                    int w = arr.get(j);
                    weightText = weightText + "" + strList[j] + "=" + w + (j == arr.size -1 ? "":",");
                }
                GuiUtils.log("LuckyWheel", "random bonus weight list:" + weightText);
                GuiUtils.log("LuckyWheel", "bonus result id:" + finalId + ", name:" + strList[finalId - 1]);
                GuiUtils.log("LuckyWheel", "numberConfigType:" + numberConfigType);
            }
        }
        return finalId;
    }

    private int adjustResultId(int resultId) {
        if(resultId == 6 || resultId == 7 || resultId == 8 || resultId == 9) {
            CashOutConfig.ItemMeta itemMeta = player.cashOut.getItemMeta(1);
            float requireCount = (float)itemMeta.collectVal * 0.925F;
            long curCash = player.gameLogic.getGold().longValue();
            if(GuiUtils.debugLog) {
                GuiUtils.log("LuckyWheel", "adjustId--needCooin:" + requireCount + ", cashCoin:" + curCash +"--resuleId：" + resultId);
            }
            if(curCash >= requireCount) {
                resultId = 10;
            }
            if(GuiUtils.debugLog) {
                GuiUtils.log("LuckyWheel", "adjustId--later--resuleId:" + resultId);
            }
            return resultId;
        } else {
            return resultId;
        }
    }

    public int getTodaySpinCount() {
        return saveData.todayLuckyWheelSpinCount;
    }

    public int getTotalLuckyWheelRewardCount() {
        return saveData.totalLuckyWheelRewardCount;
    }

    public int getGreenBallCount() {
        return saveData.greenBallCount;
    }

    public int getOpenCount() {
        return saveData.openCount;
    }

    public GameConfig getSwitchConfig() {
        return switchConfig;
    }

    public long getCashCoin() {
        return this.saveData.cashCoin.longValue();
    }

    public Money getGold() {
        return this.saveData.gold;
    }

    public String getGoldText() {
        return TimeAndNumberFormat.formatGroupedNumber(getGold().longValue());
    }

    /**
     * The daily count includes free spins, but the total count does not.
     */
    public void recordSpin(boolean isFree) {
        saveData.todayLuckyWheelSpinCount++;
        if(!isFree) {
            saveData.totalLuckyWheelSpinCount++;
        }
        this.saver.markDirty();
    }

    public ResultCode checkEvaluate(int type) {
        boolean allShowEvaluate = isEvaluateSwitchOn();
        if(GuiUtils.debugLog) {
            GuiUtils.log("fun_rate_switch > allShowEvaluate", allShowEvaluate);
        }
        // Guide state 1 blocks every prompt.
        if(saveData.evaluateGuide == 1) {
            if(GuiUtils.debugLog) {
                GuiUtils.log("allShowEvaluate", "clickEvaluate evaluateGuide:" + saveData.evaluateGuide);
            }
            return ResultCode.No;
        }

        if(type == 2){
            long curCashCoin = player.gameLogic.getCashCoin();
            if(GuiUtils.debugLog) {
                GuiUtils.log("allShowEvaluate", "当前现金值:" + curCashCoin);
            }
            double dCash = (double)player.gameLogic.getCashCoin();
            // The cash coin is counted in units of 10000, and the small epsilon keeps an exact
            // multiple from flooring one lower. For example, 4330000 gives 433.
            int requireCoin = (int)Math.floor(dCash / 10000.0D + 1.0E-8D);
            CashOutConfig.ItemMeta cashMeta = player.cashOut.getItemMeta(2);
            float[] ratios = getEvaluateRatios();

            // Guide 3 needs the second ratio of collectVal, guide 4 needs the third, and guide 5
            // always refuses.
            if(saveData.evaluateGuide == 3) {
                if(requireCoin < ratios[1] * cashMeta.collectVal) {
                    if(GuiUtils.debugLog) {
                        GuiUtils.log("allShowEvaluate", "已经显示过" + ratios[0] + "%美元的引导", "现金值:" + ratios[0] * cashMeta.collectVal);
                    }
                    return ResultCode.No;
                }
            } else if(saveData.evaluateGuide == 4) {
                if(requireCoin < ratios[2] * cashMeta.collectVal) {
                    if(GuiUtils.debugLog) {
                        GuiUtils.log("allShowEvaluate", "已经显示过" + ratios[1] + "%美元的引导", "现金值:" + ratios[1] * cashMeta.collectVal);
                    }
                    return ResultCode.No;
                }
            }
            else if(saveData.evaluateGuide == 5) {
                if(GuiUtils.debugLog) {
                    GuiUtils.log("allShowEvaluate", "已经显示过" + ratios[2] + "%美元的引导", "现金值:" + ratios[2] * cashMeta.collectVal);
                }
                return ResultCode.No;
            }
            if(GuiUtils.debugLog) {
                GuiUtils.log("allShowEvaluate", "当前引导ID:" + saveData.evaluateGuide);
            }

        }else if(type == 1){
            // The mystery-item prompt is refused once more than one gift has been won.
            if(player.mystery.getWinGiftCount() > 1) {
                if(GuiUtils.debugLog) {
                    GuiUtils.log("allShowEvaluate", "神秘物品引导显示过:" + player.mystery.getWinGiftCount());
                }
                return ResultCode.No;
            }
        }

        // The switch is checked only after the per-type checks, so those checks decide first
        // between No and Evaluate_Ab_Close.
        if(!allShowEvaluate){
            return ResultCode.Evaluate_Ab_Close;
        }
        long interval = saveData.curGameTime - saveData.evaluateTime;

        // A prompt is allowed only when more than 60 has passed since evaluateTime.
        if(interval > 60L) {
            return ResultCode.Ok;
        }
        if(GuiUtils.debugLog) {
            GuiUtils.log("allShowEvaluate", "间隔:" + interval);
        }
        return ResultCode.Evaluate_Time;
    }

    public float[] getEvaluateRatios() {
        if(isBigNumberLocked()) {
            return new float[]{0.1333f, 0.3333f, 0.5333f};
        } else {
            return new float[]{0.1333f, 0.3333f, 0.5333f};
        }
    }

    /**
     * This is always false for upgraded saves and after the first open. Otherwise columnCount
     * decides.
     */
    private boolean isBigNumberLocked() {
        if(saveData.isUpdateUsersNew) {

            if(GuiUtils.debugLog) {
                GuiUtils.log("isUpdateUsersNew","升级用户不开放功能-大数值");
            }
            return false;
        }
        if(player.gameLogic.getOpenCount() > 1) {
            if(GuiUtils.debugLog) {
                GuiUtils.log("isBigInital","已初始化过大数值");
            }
            return false;
        }
        return getSwitchConfig().columnCount == 1;
    }

    public boolean isEvaluateGuideDone() {
        return saveData.evaluateGuide == 1;
    }

    public void setEvaluateGuide(int evaluateGuide) {
        if(saveData.evaluateGuide != evaluateGuide) {
            saveData.evaluateGuide = evaluateGuide;
            saver.reset(true);
        }
    }

    public void markEvaluateTime() {
        saveData.evaluateTime = GuiUtils.nowSeconds();
        this.saver.reset(true);
    }

    public Array<Integer> getBonusItemIds() {
        Array<Integer> array = new Array<>();

        for (int[] saveDatum : saveData.bonusItems) {
            int tid = saveDatum[2];
            // Only types from 1 to 1999 are listed, each shifted down by 1000; for example, 1005
            // gives 5.
            if (tid > 0 && tid < 2000) {
                tid -= 1000;
                array.add(tid);
            }
        }
        return array;
    }


    public BonusItem getBonusItem(int index) {
        if(index >= 0 && index < saveData.bonusItems.length) {
            BonusItem item = new BonusItem();
            int[] values = saveData.bonusItems[index];
            item.price = values[0];
            item.type = values[1];
            item.count = values[2];
            if(values.length > 3) {
                int extra = values[3];
            }
            return item;
        } else {
            return null;
        }
    }

    public void setBonusItem(int index, int id, int count, int type) {
        if(index >= 0 && index < saveData.bonusItems.length) {
            int[] values = saveData.bonusItems[index];
            // The slot is written only on change. The flag passed to reset is true only when every
            // slot has a nonzero type.
            if(values[0] != id || values[1] != count || values[2] != type) {
                boolean allFilled = true;
                values[0] = id;
                values[1] = count;
                values[2] = type;
                for(int i = 0; i < saveData.bonusItems.length; ++i) {
                    if(saveData.bonusItems[i][2] == 0) {
                        allFilled = false;
                    }
                }
                saver.reset(allFilled);
            }
        }
    }

    public void setFreeRewardStep(int step){
        if(saveData.freeRewardStep != step) {
            saveData.freeRewardStep = step;
            saver.reset(true);
        }
    }

    public void applySwitchConfig(GameConfig newConfig) {
        switchConfig = newConfig;
        //开关变化时通知
        if(lastRealMoneyOn != newConfig.luckyGoldOn) {
            lastRealMoneyOn = newConfig.luckyGoldOn;
            player.dispatchEvent(PlayerEventType.OnRealMoneyChanged, new Object[0]);
        }
        if(lastSwitchConfig.rowCount != newConfig.rowCount) {
            lastSwitchConfig.rowCount = newConfig.rowCount;
            player.dispatchEvent(PlayerEventType.OnBigAbcSwitchChanged, new Object[0]);
        }
        if(lastSwitchConfig.lineCount != newConfig.lineCount) {
            lastSwitchConfig.lineCount = newConfig.lineCount;
            player.dispatchEvent(PlayerEventType.OnWithdrawShowSwitchChanged, new Object[0]);
        }
        if(lastSwitchConfig.columnCount != newConfig.columnCount) {
            lastSwitchConfig.columnCount = newConfig.columnCount;
            player.dispatchEvent(PlayerEventType.OnBigInitialSwitchChanged, new Object[0]);
        }
        // The default slot is applied only while no numerical version is set (-1). Otherwise
        // lastSwitchConfig.defaultSlot stays old, so the difference is checked again on every
        // later call. Any slot other than 100 or 300 maps to version 151.
        if(lastSwitchConfig.defaultSlot != newConfig.defaultSlot) {
            int curVersion = getCurNumericalVersion();
            //数值版本未设置时才采用默认值
            if (curVersion == -1) {
                lastSwitchConfig.defaultSlot = newConfig.defaultSlot;
                player.dispatchEvent(PlayerEventType.OnNumericalVersionChanged, new Object[0]);
                int v = newConfig.defaultSlot;
                if (v == 100) {
                    saveData.curNumericalVersion = 100;
                } else if (v == 300) {
                    saveData.curNumericalVersion = 300;
                } else {
                    saveData.curNumericalVersion = 151;
                }
                saver.reset(true);
            }
        }
        player.onDataChanged(newConfig);
        if(player.spinActivity != null) {
            player.spinActivity.rewardGate.setFunSwitch(newConfig.startCount);
        }
    }

    public void setForcedResultId(int resultId) {
        forcedResultId = resultId;
    }

    public void onPrepare() {}
}
