/*
 * Tests GameRoot startup and input. applySetup loads the bundle named as the start bundle, and
 * renderFrame advances until the factory scene is current. A missing package is reported and
 * retried every frame until its file appears. Key and update listeners can be added and removed,
 * including during dispatch. Every test builds its config through setup after HeadlessGdx.init.
 */
package com.dradetra;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Before;
import org.junit.Test;

public class GameRootTest {
    @Before
    public void setUp() {
        HeadlessGdx.init();
    }

    /**
     * The one-element array lets the factory lambda hand back the scene it built. A null pkg
     * leaves the bundle with no packages.
     */
    private static GameRoot.SetupConfig setup(String pkg, Scene[] made) {
        GameRoot.SetupConfig setup = new GameRoot.SetupConfig();
        setup.designWidth = 1080;
        setup.designHeight = 1920;
        setup.defaultFont = new GameRoot.FontConfig("res/splinko_normal.ttf", 60, 0, "res/splinko_font_words/en.txt");
        GameRoot.BundleSpec bundle = new GameRoot.BundleSpec();
        bundle.addFont(new GameRoot.FontConfig("res/DIN-Bold.ttf", 40, 0));
        if (pkg != null)
            bundle.packages.add(pkg);
        setup.bundles.put("LoadingScene", bundle);
        setup.startBundle = "LoadingScene";
        setup.sceneFactory = () -> made[0] = new Scene();
        return setup;
    }

    @Test
    public void setupLoadsBundleFontsAndSwitchesToTheFactoryScene() {
        GameRoot dp = new GameRoot();
        Scene[] made = new Scene[1];
        dp.applySetup(setup(null, made));
        // Bounded to 10 frames, so a broken loader fails the assertions instead of hanging.
        for (int i = 0; i < 10 && dp.getCurrentScene() == null; i++)
            dp.renderFrame();
        assertNotNull(made[0]);
        assertSame(made[0], dp.getCurrentScene());
        assertSame(made[0], dp.getChildByPath("scene"));
        // The loaded font's key is built from FontConfig("res/DIN-Bold.ttf", 40, 0) as
        // "DIN-Bold|40|0".
        assertNotNull(dp.packageLoader.get("DIN-Bold|40|0"));
        assertEquals(dp.getWidth(), made[0].getWidth(), 0.01f);
        dp.dispose();
    }

    @Test
    public void missingPackageIsReportedAndRetriedAndTheSceneWaitsForIt() throws Exception {
        // System.err is captured to count loader reports, and is restored in finally.
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out));
        GameRoot dp = new GameRoot();
        Scene[] made = new Scene[1];
        // The package file is created mid-test so the retry can find it. It is deleted in finally
        // so later runs start with it missing again.
        java.io.File fui = new java.io.File("target/test-classes/res/splinko_nothere.fui");
        try {
            dp.applySetup(setup("splinko_nothere", made));
            for (int i = 0; i < 30; i++)
                dp.renderFrame();
            assertNull(made[0]);
            fui.getParentFile().mkdirs();
            fui.createNewFile();
            for (int i = 0; i < 60 && made[0] == null; i++)
                dp.renderFrame();
        } finally {
            System.setErr(err);
            fui.delete();
        }
        // Splitting with limit −1 yields one piece more than the number of matches, so more than
        // 10 pieces means the missing package was reported many times, not once.
        assertTrue(out.toString().split("package not found: res/splinko_nothere.fui", -1).length > 10);
        assertNotNull(made[0]);
        dp.dispose();
    }

    @Test
    public void keyDownGoesToListenersUntilRemoved() {
        GameRoot dp = new GameRoot();
        dp.applySetup(setup(null, new Scene[1]));
        int[] got = new int[1];
        // Key 33 arrives before removal and 34 after it, so got keeps 33.
        GameRoot.KeyDownListener listener = dp.addKeyDownListener(key -> { got[0] = key; return true; });
        dp.keyDown(33);
        dp.removeKeyDownListener(listener);
        dp.keyDown(34);
        assertEquals(33, got[0]);
        dp.dispose();
    }

    @Test
    public void anUpdateListenerMayRemoveItselfDuringItsUpdate() {
        GameRoot dp = new GameRoot();
        dp.applySetup(setup(null, new Scene[1]));
        int[] calls = new int[2];
        // This listener removes itself inside update. The second listener still runs on both
        // frames, so removal during dispatch neither skips it nor fails.
        dp.addUpdateListener(new GameRoot.UpdateListener() {
            @Override public void update(float delta) { calls[0]++; dp.removeUpdateListener(this); }
        });
        dp.addUpdateListener((GameRoot.UpdateListener) delta -> calls[1]++);
        dp.onFrame(0.05f);
        dp.onFrame(0.05f);
        assertEquals(1, calls[0]);
        assertEquals(2, calls[1]);
        dp.dispose();
    }
}
