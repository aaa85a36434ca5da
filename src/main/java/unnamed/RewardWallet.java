/*
 * Holds a withdraw threshold, a rewarded balance and a rewarded count, exposed only through
 * getters.
 */
package unnamed;

public class RewardWallet {
    /**
     * The 50 and 0 defaults are always replaced, since the single constructor assigns all three
     * fields.
     */
    double minimumWithdrawBalance = 50;
    double rewardedBalance = 0;
    int rewardedCount = 0;

    public RewardWallet(double minimumWithdrawBalance,
                        double rewardedBalance,
                        int rewardedCount) {
        this.minimumWithdrawBalance = minimumWithdrawBalance;
        this.rewardedBalance = rewardedBalance;
        this.rewardedCount = rewardedCount;
    }

    public double getMinimumWithdrawBalance() {
        return minimumWithdrawBalance;
    }

    public double getRewardedBalance() {
        return rewardedBalance;
    }

    public int getRewardedCount() {
        return rewardedCount;
    }
}
