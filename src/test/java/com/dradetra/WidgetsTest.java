/*
 * Tests widgets inside a started GameRoot: clicks routed to a ClickableComponent, a ProgressBar
 * stretching its child named "bar", and TextLabel variables and language lookup. The design size
 * matches the 1080x1920 headless screen.
 */
package com.dradetra;

import static org.junit.Assert.*;

import com.dradetra.tween.EaseType;
import com.dradetra.tween.Tweens;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class WidgetsTest {
    private GameRoot dp;
    private Scene scene;

    @Before
    public void setUp() {
        HeadlessGdx.init();
        dp = new GameRoot();
        GameRoot.SetupConfig setup = new GameRoot.SetupConfig();
        setup.designWidth = 1080;
        setup.designHeight = 1920;
        setup.defaultFont = new GameRoot.FontConfig("res/DIN-Bold.ttf", 40, 0);
        setup.bundles.put("Test", new GameRoot.BundleSpec());
        setup.startBundle = "Test";
        setup.sceneFactory = () -> scene = new Scene();
        dp.applySetup(setup);
        for (int i = 0; i < 10 && scene == null; i++)
            dp.renderFrame();
    }

    @After
    public void tearDown() {
        dp.dispose();
    }

    @Test
    public void clickOnAButtonReachesItsListenersWhileEnabledAndOffCooldown() {
        ClickableComponent button = new ClickableComponent();
        // The tap point (540, 960) is the centre of this 200x200 button at (440, 860).
        button.setPosition(440, 860);
        button.setSize(200, 200);
        dp.addChild(button);
        ClickableComponent[] sender = new ClickableComponent[1];
        int[] counts = new int[2];
        button.addClickListener(b -> { sender[0] = b; counts[0]++; });
        // The listener added with 60 hears only the first of two back-to-back taps, while the
        // plain listener hears both.
        button.addClickListener(b -> counts[1]++, 60);
        for (int i = 0; i < 20; i++)
            dp.renderFrame();

        tap();
        assertSame(button, sender[0]);
        tap();
        assertEquals(2, counts[0]);
        assertEquals(1, counts[1]);
        assertEquals(2, button.getClickCount());

        // A disabled button passes no further clicks to its listeners.
        button.setEnabled(false);
        tap();
        assertEquals(2, counts[0]);
    }

    private void tap() {
        dp.touchDown(540, 960, 0, 0);
        dp.touchUp(540, 960, 0, 0);
    }

    @Test
    public void progressValueTweensToFullAndStretchesTheBar() {
        ProgressBar bar = new ProgressBar();
        DisplayObject fill = new DisplayObject();
        fill.setName("bar");
        fill.setSize(400, 20);
        bar.addChild(fill);
        dp.addChild(bar);
        // The child named "bar" is stretched to the value times its 400 width: 0.25 × 400 = 100.
        bar.setValue(0.25f);
        assertEquals(100, fill.getWidth(), 0.01f);

        // The rotateTo tween drives the bar's value to 1 over 0.5 s. Twenty 0.05 s frames give it
        // 1 s, and the fill ends at the full 400.
        bar.addTween(Tweens.rotateTo(0.5f, 1f, EaseType.QuadOut));
        for (int i = 0; i < 20; i++)
            dp.renderFrame();
        assertEquals(1f, bar.getValue(), 0.0001f);
        assertEquals(400, fill.getWidth(), 0.01f);
    }

    @Test
    public void textVariablesShowOnlyWhenApplied() {
        TextLabel label = new TextLabel();
        // setVar only stores a value. The text changes on applyVars, and a variable with no value,
        // {time} here, renders as empty.
        label.setLabelText("Get {val=0} in {time}!");
        label.setVar("val", "$5");
        assertEquals("Get {val=0} in {time}!", label.text);
        label.applyVars();
        assertEquals("Get $5 in !", label.text);
        label.setVar("time", 3);
        label.applyVars();
        assertEquals("Get $5 in 3!", label.text);
    }

    @Test
    public void aLabelWithALanguageShowsATipKeyAsItsTextAndAnyOtherTextAsIs() {
        TextLabel label = new TextLabel();
        // With the root's language set, a "tip_" key passed with true is replaced by its
        // translation. Other text, such as "Key:noNetwork", is shown unchanged.
        label.setLanguage(dp.getLanguageCode());
        label.setLabelText("tip_noNetwork", true);
        assertEquals("No network, please check your connection.", label.text);
        label.setLabelText("Key:noNetwork", true);
        assertEquals("Key:noNetwork", label.text);
    }
}
