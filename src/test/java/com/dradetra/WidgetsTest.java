package com.dradetra;

import static org.junit.Assert.*;

import com.dradetra.tween.EaseType;
import com.dradetra.tween.S0;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class WidgetsTest {
    private DP dp;
    private p8ZC75 scene;

    @Before
    public void setUp() {
        HeadlessGdx.init();
        dp = new DP();
        DP.xu5s57Ba setup = new DP.xu5s57Ba();
        setup.xu5s57Ba = 1080;
        setup.o34963p = 1920;
        setup.no2 = new DP.B437x6("res/DIN-Bold.ttf", 40, 0);
        setup.f26A5.put("Test", new DP.eLXky());
        setup.n1B = "Test";
        setup.B437x6 = () -> scene = new p8ZC75();
        dp.T31CSh(setup);
        for (int i = 0; i < 10 && scene == null; i++)
            dp.S6T();
    }

    @After
    public void tearDown() {
        dp.B437x6();
    }

    @Test
    public void clickOnAButtonReachesItsListenersWhileEnabledAndOffCooldown() {
        Y7eE button = new Y7eE();
        button.xu5s57Ba(440, 860);
        button.x848(200, 200);
        dp.no2(button);
        Y7eE[] sender = new Y7eE[1];
        int[] counts = new int[2];
        button.no2(b -> { sender[0] = b; counts[0]++; });
        button.no2(b -> counts[1]++, 60);
        for (int i = 0; i < 20; i++)
            dp.S6T();

        tap();
        assertSame(button, sender[0]);
        tap();
        assertEquals(2, counts[0]);
        assertEquals(1, counts[1]);
        assertEquals(2, button.f306U79());

        button.ml(false);
        tap();
        assertEquals(2, counts[0]);
    }

    private void tap() {
        dp.touchDown(540, 960, 0, 0);
        dp.touchUp(540, 960, 0, 0);
    }

    @Test
    public void progressValueTweensToFullAndStretchesTheBar() {
        Ej26P02u bar = new Ej26P02u();
        H457A467 fill = new H457A467();
        fill.setName("bar");
        fill.x848(400, 20);
        bar.no2(fill);
        dp.no2(bar);
        bar.s84(0.25f);
        assertEquals(100, fill.E5H0020Y(), 0.01f);

        bar.T31CSh(S0.ml(0.5f, 1f, EaseType.QuadOut));
        for (int i = 0; i < 20; i++)
            dp.S6T();
        assertEquals(1f, bar.S6T(), 0.0001f);
        assertEquals(400, fill.E5H0020Y(), 0.01f);
    }

    @Test
    public void textVariablesShowOnlyWhenApplied() {
        gw label = new gw();
        label.xu5s57Ba("Get {val=0} in {time}!");
        label.no2("val", "$5");
        assertEquals("Get {val=0} in {time}!", label.text);
        label.S6T();
        assertEquals("Get $5 in !", label.text);
        label.no2("time", 3);
        label.S6T();
        assertEquals("Get $5 in 3!", label.text);
    }

    @Test
    public void aLabelWithALanguageShowsATipKeyAsItsTextAndAnyOtherTextAsIs() {
        gw label = new gw();
        label.s84(dp.q26H());
        label.no2("tip_noNetwork", true);
        assertEquals("No network, please check your connection.", label.text);
        label.no2("Key:noNetwork", true);
        assertEquals("Key:noNetwork", label.text);
    }
}
