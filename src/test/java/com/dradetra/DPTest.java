package com.dradetra;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Before;
import org.junit.Test;

public class DPTest {
    @Before
    public void setUp() {
        HeadlessGdx.init();
    }

    private static DP.xu5s57Ba setup(String pkg, p8ZC75[] made) {
        DP.xu5s57Ba setup = new DP.xu5s57Ba();
        setup.xu5s57Ba = 1080;
        setup.o34963p = 1920;
        setup.no2 = new DP.B437x6("res/splinko_normal.ttf", 60, 0, "res/splinko_font_words/en.txt");
        DP.eLXky bundle = new DP.eLXky();
        bundle.no2(new DP.B437x6("res/DIN-Bold.ttf", 40, 0));
        if (pkg != null)
            bundle.B437x6.add(pkg);
        setup.f26A5.put("LoadingScene", bundle);
        setup.n1B = "LoadingScene";
        setup.B437x6 = () -> made[0] = new p8ZC75();
        return setup;
    }

    @Test
    public void setupLoadsBundleFontsAndSwitchesToTheFactoryScene() {
        DP dp = new DP();
        p8ZC75[] made = new p8ZC75[1];
        dp.T31CSh(setup(null, made));
        for (int i = 0; i < 10 && dp.xp1Kqi8() == null; i++)
            dp.S6T();
        assertNotNull(made[0]);
        assertSame(made[0], dp.xp1Kqi8());
        assertSame(made[0], dp.no2("scene"));
        assertNotNull(dp.packageLoader.get("DIN-Bold|40|0"));
        assertEquals(dp.E5H0020Y(), made[0].E5H0020Y(), 0.01f);
        dp.B437x6();
    }

    @Test
    public void missingPackageIsReportedAndRetriedAndTheSceneWaitsForIt() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out));
        DP dp = new DP();
        p8ZC75[] made = new p8ZC75[1];
        java.io.File fui = new java.io.File("target/test-classes/res/splinko_nothere.fui");
        try {
            dp.T31CSh(setup("splinko_nothere", made));
            for (int i = 0; i < 30; i++)
                dp.S6T();
            assertNull(made[0]);
            fui.getParentFile().mkdirs();
            fui.createNewFile();
            for (int i = 0; i < 60 && made[0] == null; i++)
                dp.S6T();
        } finally {
            System.setErr(err);
            fui.delete();
        }
        assertTrue(out.toString().split("package not found: res/splinko_nothere.fui", -1).length > 10);
        assertNotNull(made[0]);
        dp.B437x6();
    }

    @Test
    public void keyDownGoesToListenersUntilRemoved() {
        DP dp = new DP();
        dp.T31CSh(setup(null, new p8ZC75[1]));
        int[] got = new int[1];
        DP.v1 listener = dp.no2(key -> { got[0] = key; return true; });
        dp.keyDown(33);
        dp.T31CSh(listener);
        dp.keyDown(34);
        assertEquals(33, got[0]);
        dp.B437x6();
    }

    @Test
    public void anUpdateListenerMayRemoveItselfDuringItsUpdate() {
        DP dp = new DP();
        dp.T31CSh(setup(null, new p8ZC75[1]));
        int[] calls = new int[2];
        dp.no2(new DP.o34963p() {
            @Override public void update(float delta) { calls[0]++; dp.T31CSh(this); }
        });
        dp.no2((DP.o34963p) delta -> calls[1]++);
        dp.x848(0.05f);
        dp.x848(0.05f);
        assertEquals(1, calls[0]);
        assertEquals(2, calls[1]);
        dp.B437x6();
    }
}
