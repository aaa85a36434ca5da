/*
 * Tests a Scene switched in by GameRoot and its popup stack. The back key goes to the top popup,
 * which may stay open. Popup listeners hear every show and hide, and closeWindow affects only the
 * given class.
 */
package com.dradetra;

import static org.junit.Assert.*;

import com.badlogic.gdx.Input;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SceneTest {
    /**
     * Static because the anonymous scene built inside the factory lambda has no other way to
     * report back. It is reset before each use.
     */
    static boolean entered;

    /**
     * A window with no content whose back handler hides it and consumes the key. Staying overrides
     * this to stay open.
     */
    public static class Closing extends AnimatedWindow {
        @Override protected void buildContent() { }
        @Override protected void onShown() { }
        @Override protected void addBackground() { }
        @Override public boolean onBackPressed() { hide(); return true; }
    }

    public static class Staying extends Closing {
        @Override public boolean onBackPressed() { return false; }
    }

    /**
     * Uses an empty start bundle and no design size, and renders at most 10 frames while waiting
     * for the scene.
     */
    private static GameRoot start() {
        HeadlessGdx.init();
        GameRoot dp = new GameRoot();
        GameRoot.SetupConfig setup = new GameRoot.SetupConfig();
        setup.defaultFont = new GameRoot.FontConfig("res/splinko_normal.ttf", 60, 0, "res/splinko_font_words/en.txt");
        setup.bundles.put("LoadingScene", new GameRoot.BundleSpec());
        setup.startBundle = "LoadingScene";
        setup.sceneFactory = () -> new Scene() { @Override protected void onEnterStage() { entered = true; } };
        dp.applySetup(setup);
        for (int i = 0; i < 10 && dp.getCurrentScene() == null; i++)
            dp.renderFrame();
        return dp;
    }

    @Test
    public void theSwitchedSceneEntersTheStage() {
        entered = false;
        GameRoot dp = start();
        assertSame(dp, dp.getCurrentScene().parent);
        assertTrue(entered);
        dp.dispose();
    }

    @Test
    public void backKeyGoesToTheTopPopupWhichMayKeepItselfOpen() {
        GameRoot dp = start();
        Scene scene = dp.getCurrentScene();
        // With only Staying open, back leaves it showing. Once Closing is on top, back hides
        // Closing. The next back reaches Staying, which stays.
        scene.openPopup(Staying.class);
        dp.keyDown(Input.Keys.BACK);
        assertTrue(scene.isPopupShowing());
        AnimatedWindow closing = scene.openPopup(Closing.class);
        dp.keyDown(Input.Keys.BACK);
        assertFalse(closing.showing);
        dp.keyDown(Input.Keys.BACK);
        assertTrue(scene.isPopupShowing());
        dp.dispose();
    }

    @Test
    public void popupListenersHearEachShowAndHideAndCloseWindowHidesOnlyItsClass() {
        GameRoot dp = start();
        Scene scene = dp.getCurrentScene();
        List<String> seen = new ArrayList<>();
        scene.addPopupListener((popup, shown) -> seen.add(popup.getClass().getSimpleName() + " " + shown));
        scene.openPopup(Staying.class);
        scene.openPopup(Closing.class);
        // Closing Staying while Closing sits above it hides only Staying. The listener record
        // shows each show and hide in call order.
        scene.closeWindow(Staying.class);
        assertTrue(scene.isPopupShowing());
        scene.closeWindow(Closing.class);
        assertFalse(scene.isPopupShowing());
        assertEquals(List.of("Staying true", "Closing true", "Staying false", "Closing false"), seen);
        dp.dispose();
    }
}
