/*
 * Base class for player modules, with no-op lifecycle hooks for subclasses to override. setup
 * stores the player, the game state and the player's config, then calls onInit. register adds the
 * module, at most once, to the player's list that receives onUpdate each frame.
 */
package com.draranex.core;

public class PlayerModule {
    public Player player;
    protected GameState store;
    protected GameConfig config;

    public PlayerModule() {
    }

    public void setup(final Player player, final GameState store) {
        this.player = player;
        this.store = store;
        this.config = this.player.config;
        this.onInit();
    }

    protected void onInit() {
    }

    public void register() {
        this.player.addPendingModule(this);
    }

    public void onUpdate(final float dt) {
    }

    public void onSecondTick() {
    }

    public void onMinuteTick() {
    }

    public void onNewDay() {
    }

    public void onStart() {
    }

    public void onAdRewarded(final AdPointId pointId) {
    }

    public void onDataChanged(final com.draranex.platform.GameConfig data) {
    }

    public void onEnterBackground() {
    }

    public void onEnterForeground() {
    }
}
