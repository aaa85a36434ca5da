package com.draranex.platform;

public interface GameEventListener {
    void onMessageReceived(String message);
    void onLayerShown(String name);
    void onPairReceived(String key, String value);
    void onBackKeyPressed();
    void onToggleNamed(boolean a, String b);
    void onToggleIndexedNamed(boolean a, int idx, String name);
    void onToggleIndexed(boolean a, int idx);
    void onConfigChanged(GameConfig config);
    void onSlotUpdated(int slot, String value);
    void onCoinsChanged(long coins);
    void onTextNotified(String text);
}
