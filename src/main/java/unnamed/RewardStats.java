/*
 * record only writes a debug log line such as "5 +2"; nothing is kept.
 */
package unnamed;

/**
 * 导量奖励统计
 */
public class RewardStats {
    public static void record(int key, int gain) {
        Logger.debug("RewardStats", key + " +" + gain);
    }
}
