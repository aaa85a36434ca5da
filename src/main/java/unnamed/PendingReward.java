/*
 * Pairs an unclaimed balance with an unclaimed count, each kept exactly as the constructor
 * receives it.
 */
package unnamed;

/**
 * 待领取的分享奖励（按奖励类型交给游戏）
 */
public class PendingReward {
    double unrewardBalance;
    int unrewardCount;

    public PendingReward(double unrewardBalance, int unrewardCount) {
        this.unrewardBalance = unrewardBalance;
        this.unrewardCount = unrewardCount;
    }
}
