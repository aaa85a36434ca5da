/*
 * Runs a headless libGDX application only for its preferences. Three save objects are written
 * through one LocalDataStore and read back through a second one built the same way, so the values
 * must pass through the preferences files. A save name that was never written gives a default
 * object. The preferences folder is unique per run and is removed when the class ends.
 */
package com.draranex.core;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.utils.Json;
import com.dradetra.Money;
import com.ixsatro.CashOutData;
import com.ixsatro.GameSaveData;
import com.ixsatro.PlayCountData;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Saves written by one store come back whole in a fresh store (a restarted game). */
public class LocalDataStoreTest {
    /**
     * Kept so that stopGdx can exit the application started in startGdx.
     */
    private static HeadlessApplication app;
    private static java.io.File prefsDir;

    @BeforeClass
    public static void startGdx() throws Exception {
        // Headless preferences live under the user's home; a fresh folder there is removed after.
        String dir = ".prefs-test-" + System.nanoTime() + "/";
        // The configuration below gets the same relative name; this absolute File is used only for
        // cleanup.
        prefsDir = new java.io.File(System.getProperty("user.home"), dir);
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.preferencesDirectory = dir;
        // A negative rate keeps the headless loop from calling render, which these tests never
        // need.
        config.updatesPerSecond = -1;
        // Building the application sets Gdx.app, which the stores' preferences come from.
        app = new HeadlessApplication(new ApplicationAdapter() {}, config);
    }

    @AfterClass
    public static void stopGdx() {
        app.exit();
        // Files go before the folder because File.delete does not remove a non-empty directory.
        for (java.io.File file : prefsDir.listFiles()) {
            file.delete();
        }
        prefsDir.delete();
    }

    private static LocalDataStore newStore() {
        LocalDataStore store = new LocalDataStore();
        // Each store gets Json's readValue as its deserializer, from its own Json instance.
        store.setSerializer(new Json()::readValue);
        return store;
    }

    @Test
    public void savedGameAndMapsReadBackAfterRestart() {
        GameSaveData game = new GameSaveData();
        game.gold = new Money(12345);
        game.cashCoin = new Money(67890);
        // The nested array is checked after the round trip through one inner value, at index 2.
        game.bonusItems[4] = new int[] {150, 1, 1005};
        game.finishGuideIds.add(3);
        PlayCountData plays = new PlayCountData();
        plays.playCount.put("Video_Lighting", 2);
        CashOutData orders = new CashOutData();
        CashOutData.Data order = new CashOutData.Data();
        order.payapp = "PayPal";
        order.outVal = new Money(100);
        // The order sits in a map under a string key, so both the map and its entry type must
        // survive serialization.
        orders.outMap.put("1_2_99", order);

        LocalDataStore store = newStore();
        store.save("GameSaveData", game);
        store.save("PlayCountData", plays);
        store.save("CashOutData", orders);

        // Nothing passes from the first store to the second in the test; only the preferences
        // connect them.
        LocalDataStore restarted = newStore();
        // load returns a wrapper whose value is cast to the type that was asked for.
        GameSaveData game2 = (GameSaveData) restarted.load("GameSaveData", GameSaveData.class).value;
        assertEquals(12345, game2.gold.longValue());
        assertEquals(67890, game2.cashCoin.longValue());
        assertEquals(1005, game2.bonusItems[4][2]);
        assertEquals(3, game2.finishGuideIds.get(0));
        PlayCountData plays2 = (PlayCountData) restarted.load("PlayCountData", PlayCountData.class).value;
        assertEquals(2, (int) plays2.playCount.get("Video_Lighting"));
        CashOutData orders2 = (CashOutData) restarted.load("CashOutData", CashOutData.class).value;
        assertEquals("PayPal", orders2.outMap.get("1_2_99").payapp);
        assertEquals(100, orders2.outMap.get("1_2_99").outVal.longValue());
    }

    @Test
    public void nothingStoredGivesTheDefaults() {
        GameSaveData game = (GameSaveData) newStore().load("Missing", GameSaveData.class).value;
        // 50 is the ball count that a new GameSaveData starts with.
        assertEquals(50, game.ballCount);
    }
}
