/*
 * Holds player state as public fields with starting values, such as counters, two Money balances,
 * guide progress, prop timers and lucky wheel counts. Its one method, initBallMultipliers, picks a
 * nine-value table from its arguments and curNumericalVersion and writes it into the first column
 * of bonusItems.
 */
package com.ixsatro;

import com.badlogic.gdx.utils.IntArray;
import com.draranex.platform.GameConfig;
import com.dradetra.Money;
import com.dradetra.GuiUtils;

public class GameSaveData {
    public int version = 1;//数据版本号
    public int openCount = 0;//累计开了多少次游戏
    public int curDayTime = 0;//第几天
    public int todayOpenCount = 0;//当天开启游戏的次数
    public int openDayCount;
    public int ballCount = 50;
    public int dayGetBallCount;//-----当天领球数量(排除视频)-----
    public Money gold = new Money(0);
    public Money cashCoin = new Money(0);
    public int nextBallTime = -1;
    public int greenBallCount = 50;
    public int freeRewardStep = 0;//领取免费奖励的步骤
    public int guideStep = 0, guideLinkId;
    public IntArray finishGuideIds = new IntArray();
    public int dayVideoGetBallCount;
    public int amazonGold;
    public long curGameTime;
    /**
     * Nine rows of three ints, all zero at first; initBallMultipliers writes only index 0 of each
     * row, one row per table entry, so indexes 1 and 2 keep whatever they held.
     */
    public int[][] bonusItems = new int[9][3];
    public long evaluateTime = 0;
    public int evaluateGuide = 0;
    public boolean isUpdateUsersNew = false;
    //-------------------------道具相关-------------------------
    public boolean isPropsClearFree = true;
    public boolean isPropsLightsFree = true;


    /**
     * Starts at -1; initBallMultipliers tests it only for 150 and 300, so -1 or any other value
     * takes the last branch.
     */
    public int curNumericalVersion = -1;
    public boolean isInitBallMul = false;
    public int endLightCoolTime;
    public int endLightTime;
    public int endClearCoolTime;
    public int endClearTime;
    //-----------------------幸运转盘 start-----------------------
    public int todayLuckyWheelSpinCount;
    public int totalLuckyWheelSpinCount;
    public int totalLuckyWheelRewardCount;
    //-----------------------幸运转盘 end-----------------------


    public GameSaveData() {
    }

    //! 初始化球的倍数
    public void initBallMultipliers(int c, boolean b) {
        int[] nArray;
        // c is tested before curNumericalVersion, so c == 100 picks the 1-100 table whatever
        // curNumericalVersion and b hold.
        if (c == 100) {
            //---------------- 1-100 ----------------
            nArray = new int[]{
                    20, 50, 50, 100, 100, 100, 50, 50, 20
            };
        } else if (curNumericalVersion == 150) {
            //---------------- 1-150 ----------------
            nArray = new int[]{
                    30, 75, 75, 150, 150, 150, 75, 75, 30
            };
        } else if (curNumericalVersion == 300) {
            // b is read only in this branch and the last one; in the c == 100 and 150 branches it
            // has no effect.
            if (b) {
                //---------------- 1-3000 ----------------
                nArray = new int[]{
                        1000, 2000, 2000, 2500, 3000, 2500, 2000, 2000, 1000
                };
            } else {
                //---------------- 1-300 ----------------
                nArray = new int[]{
                        50, 150, 150, 300, 300, 300, 150, 150, 50
                };
            }
        } else {
            if (b) {//大数值
                //---------------- 1-1500 ----------------
                nArray = new int[]{
                        500, 1000, 1000, 1250, 1500, 1250, 1000, 1000, 500
                };
            } else {
                // With b false and no matching version, these values equal the 1-150 table.
                nArray = new int[]{
                        30, 75, 75, 150, 150, 150, 75, 75, 30
                };
            }
        }
        // 赋值
        for (int i = 0; i < bonusItems.length; i++) {
            // Every table has nine entries, matching the nine rows; for example the 1-300 table
            // sets bonusItems[3][0] to 300 and bonusItems[0][0] to 50.
            bonusItems[i][0] = nArray[i];
        }
        // The log string is built only when GuiUtils.debugLog is true. For example, the 1-100 table logs
        // "20,50,50,100,100,100,50,50,20,".
        if (GuiUtils.debugLog) {
            int length = nArray.length;
            String str = "";
            for (int i = 0; i < length; i++) {
                str += nArray[i] + ",";
            }
            GuiUtils.log("initBallMul", new Object[]{"初始化球的倍数:" + str});
            GuiUtils.log("initBallMul", new Object[]{"是否大数值:" + b});
        }
    }

    public GameConfig defaultSdk = new GameConfig();

}
