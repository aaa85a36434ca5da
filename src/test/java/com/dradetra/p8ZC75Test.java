package com.dradetra;

import static org.junit.Assert.*;

import com.badlogic.gdx.Input;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class p8ZC75Test {
    static boolean entered;

    public static class Closing extends qp {
        @Override protected void buildContent() { }
        @Override protected void onShown() { }
        @Override protected void addBackground() { }
        @Override public boolean onBackPressed() { hide(); return true; }
    }

    public static class Staying extends Closing {
        @Override public boolean onBackPressed() { return false; }
    }

    private static DP start() {
        HeadlessGdx.init();
        DP dp = new DP();
        DP.xu5s57Ba setup = new DP.xu5s57Ba();
        setup.no2 = new DP.B437x6("res/splinko_normal.ttf", 60, 0, "res/splinko_font_words/en.txt");
        setup.f26A5.put("LoadingScene", new DP.eLXky());
        setup.n1B = "LoadingScene";
        setup.B437x6 = () -> new p8ZC75() { @Override protected void Kq79hnU6() { entered = true; } };
        dp.T31CSh(setup);
        for (int i = 0; i < 10 && dp.xp1Kqi8() == null; i++)
            dp.S6T();
        return dp;
    }

    @Test
    public void theSwitchedSceneEntersTheStage() {
        entered = false;
        DP dp = start();
        assertSame(dp, dp.xp1Kqi8().rUQ9g2I);
        assertTrue(entered);
        dp.B437x6();
    }

    @Test
    public void backKeyGoesToTheTopPopupWhichMayKeepItselfOpen() {
        DP dp = start();
        p8ZC75 scene = dp.xp1Kqi8();
        scene.no2(Staying.class);
        dp.keyDown(Input.Keys.BACK);
        assertTrue(scene.xp1Kqi8());
        qp closing = scene.no2(Closing.class);
        dp.keyDown(Input.Keys.BACK);
        assertFalse(closing.showing);
        dp.keyDown(Input.Keys.BACK);
        assertTrue(scene.xp1Kqi8());
        dp.B437x6();
    }

    @Test
    public void popupListenersHearEachShowAndHideAndCloseWindowHidesOnlyItsClass() {
        DP dp = start();
        p8ZC75 scene = dp.xp1Kqi8();
        List<String> seen = new ArrayList<>();
        scene.no2((popup, shown) -> seen.add(popup.getClass().getSimpleName() + " " + shown));
        scene.no2(Staying.class);
        scene.no2(Closing.class);
        scene.closeWindow(Staying.class);
        assertTrue(scene.xp1Kqi8());
        scene.closeWindow(Closing.class);
        assertFalse(scene.xp1Kqi8());
        assertEquals(List.of("Staying true", "Closing true", "Staying false", "Closing false"), seen);
        dp.B437x6();
    }
}
