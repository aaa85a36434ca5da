/*
 * libGDX application entry that builds a GameContext around the platform AdManager, fills a
 * GameRoot.SetupConfig and hands it to applySetup. The setup fixes a 1080×1920 design size and
 * English as the language with a Japanese font entry. It also maps component type names to
 * factories and defines the "MainScene" and "LoadingScene" bundles; "LoadingScene" ends up as the
 * start bundle on every platform. Lifecycle callbacks forward to the GameContext: render clears to
 * black and draws a frame, resize reapplies layout, and pause and resume notify it. On desktop,
 * pause only acts when pauseWhenIdle is set, and then turns off continuous rendering.
 */
package com.draranex.core;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.draranex.platform.AdManager;
import com.dradetra.GameRoot;
import com.dradetra.GuiUtils;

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

public class SplinkoApp extends ApplicationAdapter {
    /**
     * Created only when GuiUtils.debugLog is on; render brackets each frame with it when present.
     */
    public FrameStatsLogger frameLogger;
    private GameContext game;
    /**
     * Zero stops render from drawing; only a desktop pause with pauseWhenIdle sets it, and resume
     * sets it back to 1.
     */
    private int renderEnabled = 1;
    public boolean pauseWhenIdle = false;
    private AdManager platform;

    public SplinkoApp(AdManager platform) {
        this.platform = platform;
    }

    @Override
    public void create() {
        // The context must exist before applySetup at the end of create.
        game = new GameContext(this.platform);
        // The same source font appears in several bundle entries below, each with its own size
        // and scale values.
        GameRoot.FontConfig fontNormal = new GameRoot.FontConfig("res/splinko_normal.ttf", 60, 0, "res/splinko_font_words/en.txt");
        // Each base font pairs a font file with a character list file; the Museo entries reuse the
        // English list.
        GameRoot.FontConfig fontJA = new GameRoot.FontConfig("res/splinko_yuanrou.ttf", 60, 0, "res/splinko_font_words/ja.txt");
        GameRoot.FontConfig fontMuseo700 = new GameRoot.FontConfig("res/MuseoSans_700_arial_unicode_ms.ttf", 60, 0, "res/splinko_font_words/en.txt");
        GameRoot.FontConfig fontMuseo900 = new GameRoot.FontConfig("res/MuseoSans_900_arial_unicode_ms.ttf", 60, 0, "res/splinko_font_words/en.txt");
        GameRoot.SetupConfig setup = new GameRoot.SetupConfig();
        setup.designWidth = 1080;
        setup.designHeight = 1920;
        setup.defaultFont = new GameRoot.FontConfig(fontNormal);
        setup.language = "en";
        setup.fonts.put("ja", new GameRoot.FontConfig(fontJA));
        // Each resourceSpecs key, such as "Block", maps a type name to the constructor that builds
        // it, here PhysicsActor.
        setup.loaderFactories.add(ItemExtension::new);
        setup.batchFactories.add(SpineBatchRenderer::new);
        setup.resourceSpecs.put("SpineNode", SpineActor::new);
        setup.resourceSpecs.put("Block", PhysicsActor::new);
        setup.resourceSpecs.put("MoveBlock", PhysicsBallView::new);
        setup.resourceSpecs.put("GameWorld", BallDropScreen::new);
        setup.resourceSpecs.put("OutletPipeNode", BallCountPanel::new);
        setup.resourceSpecs.put("HeaderLayer", HeaderView::new);
        setup.resourceSpecs.put("GameHome", EntranceButtonsPanel::new);
        setup.resourceSpecs.put("TopLayer", TopLayer::new);
        setup.resourceSpecs.put("LuckyWheel", LuckyWheelPage::new);
        GameRoot.BundleSpec defaultBundle = new GameRoot.BundleSpec();
        defaultBundle.addFont(new GameRoot.FontConfig("res/DIN-Bold.ttf", 80, 0));
        // Normal-font entries use scale 0.88 for sizes 1 to 6, 0.82 for sizes 8 and 12, and 0.9
        // for size 0.
        GameRoot.FontConfig config = defaultBundle.addFont(fontNormal);
        config.setSize(1);
        config.setScale(0.88F);
        GameRoot.FontConfig fontSetting = defaultBundle.addFont(fontNormal);
        fontSetting.setSize(2);
        fontSetting.setScale(0.88F);
        GameRoot.FontConfig fontSetting2 = defaultBundle.addFont(fontNormal);
        fontSetting2.setSize(3);
        fontSetting2.setScale(0.88F);
        GameRoot.FontConfig fontSetting3 = defaultBundle.addFont(fontNormal);
        fontSetting3.setSize(4);
        fontSetting3.setScale(0.88F);
        GameRoot.FontConfig fontSetting4 = defaultBundle.addFont(fontNormal);
        fontSetting4.setSize(5);
        fontSetting4.setScale(0.88F);
        GameRoot.FontConfig fontSetting5 = defaultBundle.addFont(fontNormal);
        fontSetting5.setSize(6);
        fontSetting5.setScale(0.88F);
        GameRoot.FontConfig fontSetting6 = defaultBundle.addFont(fontNormal);
        fontSetting6.setSize(8);
        fontSetting6.setScale(0.82F);
        GameRoot.FontConfig fontSetting7 = defaultBundle.addFont(fontNormal);
        fontSetting7.setSize(12);
        fontSetting7.setScale(0.82F);
        GameRoot.FontConfig fontSetting8 = defaultBundle.addFont(fontNormal);
        fontSetting8.setSize(0);
        fontSetting8.setScale(0.9F);
        // Differs from the other normal-font entries by its leading of 40 and the num.txt style.
        GameRoot.FontConfig fontSetting9 = defaultBundle.addFont(fontNormal);
        fontSetting9.setLeading(40);
        fontSetting9.setSize(3);
        fontSetting9.setStyle("res/splinko_font_words/num.txt");
        fontSetting9.setScale(0.82F);
        // Every Japanese entry uses leading 60, with sizes 2 to 6 at 0.88, 8 at 0.82 and 0 at 0.9.
        GameRoot.FontConfig fontSetting10 = defaultBundle.addFont(fontJA);
        fontSetting10.setLeading(60);
        fontSetting10.setSize(2);
        fontSetting10.setScale(0.88F);
        GameRoot.FontConfig fontSetting11 = defaultBundle.addFont(fontJA);
        fontSetting11.setLeading(60);
        fontSetting11.setSize(3);
        fontSetting11.setScale(0.88F);
        GameRoot.FontConfig fontSetting12 = defaultBundle.addFont(fontJA);
        fontSetting12.setLeading(60);
        fontSetting12.setSize(4);
        fontSetting12.setScale(0.88F);
        GameRoot.FontConfig fontSetting13 = defaultBundle.addFont(fontJA);
        fontSetting13.setLeading(60);
        fontSetting13.setSize(5);
        fontSetting13.setScale(0.88F);
        GameRoot.FontConfig fontSetting14 = defaultBundle.addFont(fontJA);
        fontSetting14.setLeading(60);
        fontSetting14.setSize(6);
        fontSetting14.setScale(0.88F);
        GameRoot.FontConfig fontSetting15 = defaultBundle.addFont(fontJA);
        fontSetting15.setLeading(60);
        fontSetting15.setSize(8);
        fontSetting15.setScale(0.82F);
        GameRoot.FontConfig fontSetting16 = defaultBundle.addFont(fontJA);
        fontSetting16.setLeading(60);
        fontSetting16.setSize(0);
        fontSetting16.setScale(0.9F);
        // The Museo 700 and 900 fonts each get size 0 and size 3 entries at 0.88.
        GameRoot.FontConfig fontSetting17 = defaultBundle.addFont(fontMuseo700);
        fontSetting17.setSize(0);
        fontSetting17.setScale(0.88F);
        GameRoot.FontConfig fontSetting18 = defaultBundle.addFont(fontMuseo700);
        fontSetting18.setSize(3);
        fontSetting18.setScale(0.88F);
        GameRoot.FontConfig fontSetting19 = defaultBundle.addFont(fontMuseo900);
        fontSetting19.setSize(0);
        fontSetting19.setScale(0.88F);
        GameRoot.FontConfig fontSetting20 = defaultBundle.addFont(fontMuseo900);
        fontSetting20.setSize(3);
        fontSetting20.setScale(0.88F);
        defaultBundle.packages.add("res/splinko_common.fui");
        defaultBundle.packages.add("res/splinko_font.fui");
        defaultBundle.packages.add("res/splinko_language.fui");
        defaultBundle.packages.add("res/splinko_main.fui");
        defaultBundle.packages.add("res/splinko_main_com.fui");
        defaultBundle.packages.add("res/splinko_other.fui");
        defaultBundle.packages.add("res/invite.fui");
        // The key here and "LoadingScene" below are the names that startBundle is set to further down.
        setup.bundles.put("MainScene", defaultBundle);
        // The loading bundle has only its own package plus two normal-font entries whose size and
        // scale match those in the main bundle.
        GameRoot.BundleSpec loadingBundle = new GameRoot.BundleSpec();
        loadingBundle.packages.add("res/splinko_loading.fui");
        GameRoot.FontConfig fontSetting21 = loadingBundle.addFont(fontNormal);
        fontSetting21.setSize(4);
        fontSetting21.setScale(0.88F);
        GameRoot.FontConfig fontSetting22 = loadingBundle.addFont(fontNormal);
        fontSetting22.setSize(0);
        fontSetting22.setScale(0.9F);
        setup.bundles.put("LoadingScene", loadingBundle);
        // In the desktop branch the second pair of assignments replaces the first, so both
        // branches end with "LoadingScene" and LoadingScene::new.
        if (GuiUtils.isDesktop()) {
            setup.startBundle = "MainScene";
            setup.sceneFactory = MainScene::new;
            setup.startBundle = "LoadingScene";
            setup.sceneFactory = LoadingScene::new;
        } else {
            setup.startBundle = "LoadingScene";
            setup.sceneFactory = LoadingScene::new;
        }

        // Called once the config is complete, after all fonts, factories and bundles have been
        // added.
        game.applySetup(setup);
        if (GuiUtils.debugLog) {
            frameLogger = new FrameStatsLogger(game);
        }

    }

    @Override
    public void dispose() {
        if (this.game != null) {
            this.game.dispose();
            // Clearing the field makes the null checks in the later callbacks skip the disposed
            // context.
            this.game = null;
        }

    }

    @Override
    public void pause() {
        // On desktop nothing happens unless pauseWhenIdle is set; other platforms always notify
        // the context and keep renderEnabled unchanged.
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
        // Frames are skipped entirely, including the clear, while renderEnabled is zero.
        if (this.renderEnabled != 0) {
            if (frameLogger != null) {
                frameLogger.beginFrame();
            }
            Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            if (this.game != null) {
                this.game.renderFrame();
            }
            if (frameLogger != null) {
                frameLogger.endFrame();
            }

        }
    }

    @Override
    public void resize(int width, int height) {
        // The new width and height are not passed on; the context only has its layout reapplied.
        if (this.game != null) {
            this.game.applyLayout();
        }

    }

    @Override
    public void resume() {
        // Desktop always restarts continuous rendering and asks for a frame, but calls onResume
        // only when pause had stopped drawing, matching the case where onPause ran.
        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            Gdx.graphics.setContinuousRendering(true);
            Gdx.graphics.requestRendering();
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
