/*
 * Names the event kinds of the player's dispatcher as a plain enum with no fields or methods.
 * Listeners and senders meet only through these constants. Adding one needs no other change here,
 * but renaming one breaks every reference and any lookup by name.
 */
package com.draranex.core;

/**
 * Events the Player's dispatcher delivers to listeners, one listener map per constant.
 */
public enum PlayerEventType {
    OnSecondTick,
    OnNewDayComing,
    /**
     * Unlike the others, this constant starts in lower case, and lookups by name must match that
     * spelling exactly.
     */
    onEnterForeground,
    OnAPPBackKeyEvent,
    VideoReward,
    OfflineReward,
    OnGoldChanged,
    OnGoldChangedAni,
    OnCashChanged,
    OnCashChangedAni,
    OnAmazonGoldChanged,
    OnAmazonGoldChangedAni,
    OnBallCountChanged,
    OnBallCountChangedAni,
    OnNextBallTimeChanged,
    OnAbcCountChanged,
    OnPropsLightsReward,
    OnCashOutOk,
    OnRealMoneyChanged,
    OnBigAbcSwitchChanged,
    OnBigInitialSwitchChanged,
    OnWithdrawShowSwitchChanged,
    OnNumericalVersionChanged,
    OnGuideOk,
    OnNewGuideFinish,
    OnFanGuideReward,
    OnCheckGuideFBButtonState,
    OnCheckGuideMailButtonState,
    OnShareInviteSwitch,
    OnShareCrossSwitch,
    OnShareNotifyShow,
    OnShareDetailRefresh,
    OnShareRewardChangedAni,
    OnShareRewardResponded
}
