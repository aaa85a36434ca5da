/*
 * Extends the engine root and hooks its lifecycle. applySetup builds everything in a fixed order:
 * config tables, country and language from the platform's device status, the Player, the platform
 * listener, player.init, the AdController and a switch-config refresh, and only then the engine's
 * own setup. Each frame the Player updates before the engine frame runs. On pause it is told of
 * the background and saves; on resume the engine resumes first.
 */
package com.draranex.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;
import com.draranex.platform.AdManager;
import com.draranex.platform.GameEventBridge;
import com.dradetra.GameRoot;
import com.ixsatro.CashOutConfig;
import com.ixsatro.LuckyWheelConfig;
import com.ixsatro.PhysicsShapeConfig;
import com.ixsatro.TipsColorConfig;

/**
 * The game's root: loads the config tables, takes the platform's country and language into the
 * settings, creates the Player with its modules and saves, the AdController and the platform
 * listener, and drives the Player every frame and on pause/resume.
 */
public class GameContext extends GameRoot {
    public final AdManager adManager;
    public GameConfig gameConfig;
    public Player player;
    public AdController ads;
    private final Json json = new Json();

    public GameContext(AdManager platform) {
        this.adManager = platform;
    }

    /** Reads a table from res/jsonmeta. */
    public <T> T load(Class<T> type, Class elementType, String file) {
        // The path is relative to res/jsonmeta in the internal assets; elementType is for
        // collection tables and is null for all four loaded here.
        return json.fromJson(type, elementType, Gdx.files.internal("res/jsonmeta/" + file));
    }

    @Override
    public void applySetup(GameRoot.SetupConfig setup) {
        GameConfig config = new GameConfig();
        config.luckyWheel = load(LuckyWheelConfig.class, null, "LuckyWheelConfig.json");
        config.tipsColors = load(TipsColorConfig.class, null, "TipsColorConfig.json");
        config.physicsShapes = load(PhysicsShapeConfig.class, null, "PhysicsShapeConfig.json");
        config.cashOutConfig = load(CashOutConfig.class, null, "CashOutConfig.json");
        gameConfig = config;
        String country = (String) adManager.getDeviceStatus().get("countryCode", "");
        // The stored country changes, and settings are saved, only when the platform reports a
        // non-empty code; otherwise the earlier value stays.
        if (!country.isEmpty()) {
            settings.countryCode = country;
            settings.save();
        }
        String language = (String) adManager.getDeviceStatus().get("language", "");
        if (!language.isEmpty())
            setLanguage(language);
        player = new Player(this);
        adManager.setListener(new GameEventBridge(this));
        player.init();
        ads = new AdController(this);
        adManager.refreshSwitchConfig();
        super.applySetup(setup);
    }

    @Override
    public void renderFrame() {
        // Passes libGDX's last frame time in seconds.
        player.update(Gdx.graphics.getDeltaTime());
        super.renderFrame();
    }

    @Override
    public void onPause() {
        player.onEnterBackground();
        player.save();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        player.onEnterForeground();
    }
}
