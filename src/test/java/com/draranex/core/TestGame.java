/*
 * Builds each test's game. It clears the listed saves unless they are kept, creates an ad manager
 * proxy that logs calls and captures the game's listener, and applies a setup whose start bundle
 * uses plain scenes. run and serverTime then drive frames and posted callbacks in the order the
 * device would.
 */
package com.draranex.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.utils.ObjectMap;
import com.draranex.platform.AdManager;
import com.draranex.platform.GameEventListener;
import com.dradetra.GameRoot;
import com.dradetra.HeadlessGdx;
import com.dradetra.Scene;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: starts a GameContext on the headless backend with a plain scene, and a platform
 * that records its calls, hands out a chosen server time and, as GameCore does, the device's
 * language and country in its extras. Saves and settings of an earlier run are cleared unless kept.
 */
final class TestGame {
    /**
     * These preference names are cleared on a fresh start; a save under any other name survives
     * between tests.
     */
    static final String[] SAVES = {"GameSaveData", "CashOutData", "PlayCountData", "MysteryData",
            "ShareInviteData", "SoleData", "SW021_RealData", "CommonSetting"};

    /**
     * Each call is logged by method name, with ":" and the argument added when exactly one
     * argument is passed.
     */
    final List<String> calls = new ArrayList<>();
    GameEventListener listener;
    GameContext game;

    static TestGame start(boolean keepSaves) {
        return start(keepSaves, "");
    }

    /** Starts the game with saves cleared or kept, in the given country ("" for none). */
    static TestGame start(boolean keepSaves, String country) {
        // The headless backend is initialised before any preferences are touched.
        HeadlessGdx.init();
        if (!keepSaves)
            for (String name : SAVES)
                Gdx.app.getPreferences(name).clear();
        TestGame t = new TestGame();
        ObjectMap<String, Object> extras = new ObjectMap<>();
        extras.put("language", "en");
        extras.put("countryCode", country);
        AdManager platform = (AdManager) Proxy.newProxyInstance(AdManager.class.getClassLoader(),
                new Class[]{AdManager.class}, (proxy, method, args) -> {
                    t.calls.add(method.getName() + (args != null && args.length == 1 ? ":" + args[0] : ""));
                    // The listener the game registers is kept so that tests can play the
                    // platform's callbacks.
                    if (method.getName().equals("setListener"))
                        t.listener = (GameEventListener) args[0];
                    if (method.getName().equals("getDeviceStatus"))
                        return extras;
                    // Other calls get a default for the listed primitive types and null for
                    // everything else.
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return false;
                    if (type == float.class) return 0f;
                    if (type == long.class) return 0L;
                    return null;
                });
        t.game = new GameContext(platform);
        GameRoot.SetupConfig setup = new GameRoot.SetupConfig();
        // The font and its word list are named by path; only the LoadingScene bundle is defined,
        // and it is the one started.
        setup.defaultFont = new GameRoot.FontConfig("res/splinko_normal.ttf", 60, 0, "res/splinko_font_words/en.txt");
        GameRoot.BundleSpec bundle = new GameRoot.BundleSpec();
        setup.bundles.put("LoadingScene", bundle);
        setup.startBundle = "LoadingScene";
        setup.sceneFactory = Scene::new;
        t.game.applySetup(setup);
        return t;
    }

    /** Runs frames of 50 ms for the given seconds; the platform's posted callbacks run first, as on the device. */
    void run(float seconds) {
        // Frames are counted as seconds × 20: 0.05 gives one frame, 1.1 gives 22 and 3.2 gives 64.
        for (int i = 0; i < seconds * 20; i++) {
            ((HeadlessApplication) Gdx.app).executeRunnables();
            // Posted runnables have just run, so a callback posted before run is seen in its first
            // frame.
            game.renderFrame();
        }
    }

    /** The platform tells the game the server time (ms); the game reads it on the next frame. */
    void serverTime(long seconds) {
        // The platform reports milliseconds, so seconds are multiplied by 1000, and one frame then
        // lets the game read the time.
        listener.onServerTime(seconds * 1000L);
        run(0.05f);
    }
}
