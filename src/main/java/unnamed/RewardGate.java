/*
 * isClosed is true while WithdrawManager has no config and whenever its switch is off; the other
 * four checks always return false.
 */
package unnamed;

/**
 * 导量奖励的开关：分享配置关闭时不出导量，配置未带限额、冷却、暂停或屏蔽
 */
public class RewardGate {
    public static boolean isClosed() {
        InviteConfig config = WithdrawManager.getInstance().getConfig();
        return config == null || !config.isSwitchOn();
    }

    public static boolean isLimited() {
        return false;
    }

    public static boolean isCoolingDown() {
        return false;
    }

    public static boolean isPaused() {
        return false;
    }

    public static boolean isBlocked() {
        return false;
    }
}
