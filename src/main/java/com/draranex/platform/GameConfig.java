/*
 * Holds switch settings and tuning values as public mutable fields.
 * GameEventBridge.onConfigChanged passes a whole instance to the game logic. Fields without
 * initializers start at Java defaults: false, 0 or null.
 */
package com.draranex.platform;

import com.dradetra.GuiUtils;

public class GameConfig {
    public boolean enableEvents;
    public boolean enableRealMoneyEntry;

    public boolean enableGuide;
    public boolean enableNetwork;
    public boolean enableAds, enableNotifications,enableListener, enableBridge;
    public boolean enableCashOut, enableRating;
    public boolean upgradeUser, luckyGoldOn, buyAllowed, adEnabled;
    public boolean skipLoadingEnabled;
    public int funRateSwitch;

    public int timeoutSeconds = 60;
    public int maxRetries = 10;

    public String playerName;
    public int delaySeconds = 45;
    public int startLevel = 5;
    public double ballPrice = 2;
    public double maxBalls = 100;
    public double maxCoins = 100;
    public int rewardMultiplier = 2;
    public int rowCount = 2;
    public int columnCount = 2;
    public int lineCount = 2;
    public int defaultSlot = -1;
    public int initialStage = 1;
    public int startCount = 0;
    public int selectedIndex = -1;
    public int maxStages = 3;

    /**
     * Converts ballPrice to fixed-point units of 1/10000 by truncation, so the default 2 gives
     * 20000. Adding 0.0001 first turns a product like 19999.99999 into 20000.00009, which
     * truncates to 20000. The int cast caps large prices at Integer.MAX_VALUE before the value
     * widens to long. The formatDouble result is not used.
     */
    public long getBallPrice() {
        GuiUtils.formatDouble(" 拿到AB配置 ball_price",ballPrice);
        return (int) (ballPrice * 10000 + 0.0001);
    }

}
