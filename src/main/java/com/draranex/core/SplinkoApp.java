package com.draranex.core;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.draranex.platform.AdManager;
import com.dradetra.DP;
import com.dradetra.qDk40E;

import unnamed.BallCountPanel;
import unnamed.BallDropScreen;
import unnamed.EntranceButtonsPanel;
import unnamed.HeaderView;
import unnamed.ItemExtension;
import unnamed.LoadingScene;
import unnamed.LuckyWheelPage;
import unnamed.MainScene;
import unnamed.PhysicsActor;
import unnamed.PhysicsBallView;
import unnamed.SpineActor;
import unnamed.SpineBatchRenderer;
import unnamed.TopLayer;

/**
 * Libgdx entry point. Builds the UI setup once in create and forwards every lifecycle callback to
 * the game context. The game context is created in create and cleared in dispose, so every
 * callback checks it for null.
 */
public class SplinkoApp extends ApplicationAdapter {
    public FrameStatsLogger scene;
    private GameContext game;
    /**
     * Render gate: 0 skips whole frames. Only a desktop pause with pauseWhenIdle sets it to 0.
     * resume sets it back to 1.
     */
    private int renderEnabled = 1;
    public boolean pauseWhenIdle = false;
    private AdManager platform;

    public SplinkoApp(AdManager platform) {
        this.platform = platform;
    }

    @Override
    public void create() {
        game = new GameContext(this.platform);
        // The same source font appears in several bundle entries below, each with its own T31CSh
        // and no2 values.
        DP.B437x6 fontNormal = new DP.B437x6("res/splinko_normal.ttf", 60, 0, "res/splinko_font_words/en.txt");
        DP.B437x6 fontJA = new DP.B437x6("res/splinko_yuanrou.ttf", 60, 0, "res/splinko_font_words/ja.txt");
        DP.B437x6 fontMuseo700 = new DP.B437x6("res/MuseoSans_700_arial_unicode_ms.ttf", 60, 0, "res/splinko_font_words/en.txt");
        DP.B437x6 fontMuseo900 = new DP.B437x6("res/MuseoSans_900_arial_unicode_ms.ttf", 60, 0, "res/splinko_font_words/en.txt");
        DP.xu5s57Ba setup = new DP.xu5s57Ba();
        setup.xu5s57Ba = 1080;
        setup.o34963p = 1920;
        setup.no2 = new DP.B437x6(fontNormal);
        setup.eLXky = "en";
        setup.T31CSh.put("ja", new DP.B437x6(fontJA));
        setup.v1.add(ItemExtension::new);
        setup.x848.add(SpineBatchRenderer::new);
        // Maps name strings to constructors. A key must match the name it is looked up by exactly,
        // so renaming one here alone breaks that lookup.
        setup.s84.put("SpineNode", SpineActor::new);
        setup.s84.put("Block", PhysicsActor::new);
        setup.s84.put("MoveBlock", PhysicsBallView::new);
        setup.s84.put("GameWorld", BallDropScreen::new);
        setup.s84.put("OutletPipeNode", BallCountPanel::new);
        setup.s84.put("HeaderLayer", HeaderView::new);
        setup.s84.put("GameHome", EntranceButtonsPanel::new);
        setup.s84.put("TopLayer", TopLayer::new);
        setup.s84.put("LuckyWheel", LuckyWheelPage::new);
        // Bundle registered under "MainScene": its font entries plus the .fui files added further
        // down.
        DP.eLXky defaultBundle = new DP.eLXky();
        defaultBundle.no2(new DP.B437x6("res/DIN-Bold.ttf", 80, 0));
        DP.B437x6 config = defaultBundle.no2(fontNormal);
        config.T31CSh(1);
        config.no2(0.88F);
        DP.B437x6 fontSetting = defaultBundle.no2(fontNormal);
        fontSetting.T31CSh(2);
        fontSetting.no2(0.88F);
        DP.B437x6 fontSetting2 = defaultBundle.no2(fontNormal);
        fontSetting2.T31CSh(3);
        fontSetting2.no2(0.88F);
        DP.B437x6 fontSetting3 = defaultBundle.no2(fontNormal);
        fontSetting3.T31CSh(4);
        fontSetting3.no2(0.88F);
        DP.B437x6 fontSetting4 = defaultBundle.no2(fontNormal);
        fontSetting4.T31CSh(5);
        fontSetting4.no2(0.88F);
        DP.B437x6 fontSetting5 = defaultBundle.no2(fontNormal);
        fontSetting5.T31CSh(6);
        fontSetting5.no2(0.88F);
        DP.B437x6 fontSetting6 = defaultBundle.no2(fontNormal);
        fontSetting6.T31CSh(8);
        fontSetting6.no2(0.82F);
        DP.B437x6 fontSetting7 = defaultBundle.no2(fontNormal);
        fontSetting7.T31CSh(12);
        fontSetting7.no2(0.82F);
        DP.B437x6 fontSetting8 = defaultBundle.no2(fontNormal);
        fontSetting8.T31CSh(0);
        fontSetting8.no2(0.9F);
        DP.B437x6 fontSetting9 = defaultBundle.no2(fontNormal);
        fontSetting9.no2(40);
        fontSetting9.T31CSh(3);
        fontSetting9.no2("res/splinko_font_words/num.txt");
        fontSetting9.no2(0.82F);
        DP.B437x6 fontSetting10 = defaultBundle.no2(fontJA);
        fontSetting10.no2(60);
        fontSetting10.T31CSh(2);
        fontSetting10.no2(0.88F);
        DP.B437x6 fontSetting11 = defaultBundle.no2(fontJA);
        fontSetting11.no2(60);
        fontSetting11.T31CSh(3);
        fontSetting11.no2(0.88F);
        DP.B437x6 fontSetting12 = defaultBundle.no2(fontJA);
        fontSetting12.no2(60);
        fontSetting12.T31CSh(4);
        fontSetting12.no2(0.88F);
        DP.B437x6 fontSetting13 = defaultBundle.no2(fontJA);
        fontSetting13.no2(60);
        fontSetting13.T31CSh(5);
        fontSetting13.no2(0.88F);
        DP.B437x6 fontSetting14 = defaultBundle.no2(fontJA);
        fontSetting14.no2(60);
        fontSetting14.T31CSh(6);
        fontSetting14.no2(0.88F);
        DP.B437x6 fontSetting15 = defaultBundle.no2(fontJA);
        fontSetting15.no2(60);
        fontSetting15.T31CSh(8);
        fontSetting15.no2(0.82F);
        DP.B437x6 fontSetting16 = defaultBundle.no2(fontJA);
        fontSetting16.no2(60);
        fontSetting16.T31CSh(0);
        fontSetting16.no2(0.9F);
        DP.B437x6 fontSetting17 = defaultBundle.no2(fontMuseo700);
        fontSetting17.T31CSh(0);
        fontSetting17.no2(0.88F);
        DP.B437x6 fontSetting18 = defaultBundle.no2(fontMuseo700);
        fontSetting18.T31CSh(3);
        fontSetting18.no2(0.88F);
        DP.B437x6 fontSetting19 = defaultBundle.no2(fontMuseo900);
        fontSetting19.T31CSh(0);
        fontSetting19.no2(0.88F);
        DP.B437x6 fontSetting20 = defaultBundle.no2(fontMuseo900);
        fontSetting20.T31CSh(3);
        fontSetting20.no2(0.88F);
        // The .fui files are added in this order.
        defaultBundle.B437x6.add("res/splinko_common.fui");
        defaultBundle.B437x6.add("res/splinko_font.fui");
        defaultBundle.B437x6.add("res/splinko_language.fui");
        defaultBundle.B437x6.add("res/splinko_main.fui");
        defaultBundle.B437x6.add("res/splinko_main_com.fui");
        defaultBundle.B437x6.add("res/splinko_other.fui");
        defaultBundle.B437x6.add("res/invite.fui");
        // The key here and "LoadingScene" below are the names that n1B is set to further down.
        setup.f26A5.put("MainScene", defaultBundle);
        DP.eLXky loadingBundle = new DP.eLXky();
        loadingBundle.B437x6.add("res/splinko_loading.fui");
        DP.B437x6 fontSetting21 = loadingBundle.no2(fontNormal);
        fontSetting21.T31CSh(4);
        fontSetting21.no2(0.88F);
        DP.B437x6 fontSetting22 = loadingBundle.no2(fontNormal);
        fontSetting22.T31CSh(0);
        fontSetting22.no2(0.9F);
        setup.f26A5.put("LoadingScene", loadingBundle);
        if (qDk40E.ml()) {
            setup.n1B = "MainScene";
            setup.B437x6 = MainScene::new;
            setup.n1B = "LoadingScene";
            setup.B437x6 = LoadingScene::new;
        } else {
            setup.n1B = "LoadingScene";
            setup.B437x6 = LoadingScene::new;
        }

        // The setup is handed over only after every map, list and bundle above is filled.
        game.T31CSh(setup);
        // scene is created only when this flag is set at startup. render checks scene for null.
        if (qDk40E.no2) {
            scene = new FrameStatsLogger(game);
        }

    }

    @Override
    public void dispose() {
        if (this.game != null) {
            this.game.B437x6();
            this.game = null;
        }

    }

    @Override
    public void pause() {
        // On desktop, pausing stops rendering only when pauseWhenIdle is set; otherwise the app
        // keeps drawing. Other platforms always notify the game.
        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            if (this.pauseWhenIdle) {
                this.renderEnabled = 0;
                Gdx.graphics.setContinuousRendering(false);
                if (this.game != null) {
                    this.game.onPause();
                }
            }
        } else if (this.game != null) {
            this.game.onPause();
        }

    }

    @Override
    public void render() {
        // The frame logger wraps the clear and the game draw, so it measures both.
        if (this.renderEnabled != 0) {
            if (scene != null) {
                scene.beginFrame();
            }
            // Clears to opaque black every frame before the game draws.
            Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            if (this.game != null) {
                this.game.S6T();
            }
            if (scene != null) {
                scene.endFrame();
            }

        }
    }

    @Override
    public void resize(int width, int height) {
        if (this.game != null) {
            // Width and height are not passed on.
            this.game.G3BG();
        }

    }

    @Override
    public void resume() {
        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            // Desktop always restores continuous rendering and asks for a frame, so drawing
            // restarts at once even if it was never stopped.
            Gdx.graphics.setContinuousRendering(true);
            Gdx.graphics.requestRendering();
            // onResume runs only after a matching desktop pause set the gate to 0, so the game
            // never sees a resume without a pause.
            if (this.renderEnabled == 0) {
                this.renderEnabled = 1;
                if (this.game != null) {
                    this.game.onResume();
                }
            }
        } else {
            this.renderEnabled = 1;
            if (this.game != null) {
                this.game.onResume();
            }
        }

    }



}
