package com.draranex.platform;

public interface GameEventListener {
    void onMessageReceived(String crossJson);
    void onLayerShown(String jsonData);
    void onPairReceived(String orderKey, String account);
    void onBackKeyPressed();
    void onToggleNamed(boolean success, String jsonData);
    void onToggleIndexedNamed(boolean success, int withdrawType, String msg);
    void onToggleIndexed(boolean success, int rewardType);
    void onConfigChanged(GameConfig config);
    void onSlotUpdated(int positionId, String status);
    void onCoinsChanged(long serverTime);
    void onTextNotified(String jsonData);
}
