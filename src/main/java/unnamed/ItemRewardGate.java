/*
 * Decides whether a real reward item can be unlocked, based on a start condition and the player's
 * cash. It also keeps a one-way activity switch in data.fun_switch.
 */
package unnamed;

import com.draranex.core.PlayerEventType;

public class ItemRewardGate extends BaseSw021Manager {
    public boolean triggerBallCountEvent(int ballIndex) {
        player.postEvent(PlayerEventType.OnBallCountChangedAni, 15);
        player.gameLogic.addBalls(100);
        return false;
    }

    public int getStartCondition() {
        // A stored condition of -1 means none was set. In that case the current selectedIndex from
        // the switch config is used instead.
        return this.data.startCondition == -1 ? player.gameLogic.getSwitchConfig().selectedIndex : this.data.startCondition;
    }

    /**
     * Once fun_switch is 1, later calls are ignored, so the switch cannot be turned back.
     * Otherwise a new value is stored and the manager is enabled. Passing the current value does
     * nothing.
     */
    public void setFunSwitch(int ab) {
        if (isFunSwitchOn()) {
            return;
        }
        if (ab == this.data.fun_switch) {
            return;
        }
        com.dradetra.GuiUtils.log(this.managerName, "获得活动开关控制 ab = " + ab);
        this.data.fun_switch = ab;
        this.setEnabled(true);
    }

    public int getSwitchStartCondition() {
        return player.gameLogic.getSwitchConfig().selectedIndex;
    }

    public boolean isFunSwitchOn() {
        return this.data.fun_switch == 1;
    }

    /**
     * Thresholds are in whole currency units: 1 maps to 0, 2 to 20, 3 to 55, and any other
     * condition to 0.
     */
    public int getCashThreshold(int condition) {
        switch (condition) {
            case 1:
                return 0;
            case 2:
                return 20;
            case 3:
                return 55;
        }
        return 0;
    }

    public boolean canUnlockRewardItem() {
        int condition = this.getStartCondition();
        boolean canUnlock = false;
        String logStr = "";
        long curCash = player.gameLogic.getCashCoin();
        int unlockCash = this.getCashThreshold(condition);
        switch (condition) {
            case 1:
            case 2:
            case 3:
                // Cash is kept in ten-thousandths, so it is divided by 10000 before comparing.
                // Example: 250000 is 25.0, which passes condition 2 (20) but fails condition 3
                // (55). Any condition other than 1–3 stays false.
                canUnlock = (curCash / 10000.0F) >= unlockCash;
                logStr = "curCash=$" + curCash / 10000.0F + " >= $" + unlockCash;
                break;
        }

        com.dradetra.GuiUtils.log("SW021_RealMgr", "能否开启实物奖励=" + canUnlock + " ———— condition=" + condition, logStr);
        return canUnlock;
    }
}
