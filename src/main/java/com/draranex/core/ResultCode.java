/*
 * Outcome codes for player actions. The constant names also serve as keys for tip texts in
 * Player.getTipText.
 */
package com.draranex.core;

public enum ResultCode {
    Invalid,
    Ok,
    No,
    Error,
    noNetwork,
    noServerRespond,
    notUnlocked,
    notGold,
    notCash,
    notAmazonGold,
    CashOutNotVal,
    CashOutNotValTokens,
    notCashOutNotValTokens,
    noUnderReview,
    Evaluate_Ab_Close,
    Evaluate_Time,
    shareFailed,
    shareTitle;

    public boolean isOk() {
        return this == Ok;
    }
    /**
     * Every code except Ok counts as failed, including Invalid and No.
     */
    public boolean isFailed() {
        return this != Ok;
    }
}
