/*
 * Declares the callbacks the platform layer delivers to the game. AdManager.setListener takes an
 * implementation. GameEventBridge implements every method by re-posting it to the render thread.
 */
package com.draranex.platform;

public interface GameEventListener {
    void onCrossPromotion(String crossJson);
    void onShareDetail(String jsonData);
    void onCashOutAccount(String orderKey, String account);
    void onBackKeyPressed();
    void onShareInviteDetail(boolean success, String jsonData);
    void onShareResult(boolean success, int withdrawType, String msg);
    void onConfirmRewardResult(boolean success, int rewardType);
    void onConfigChanged(GameConfig config);
    void onVideoResult(int positionId, String status);
    void onServerTime(long serverTime);
    void onShareReward(String jsonData);
}
