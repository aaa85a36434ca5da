package com.ixsatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;

import org.junit.Test;

/** The shipped tables read into the game's classes with the entries and sizes the rules index. */
public class ConfigTablesTest {
    private static <T> T read(Class<T> type, String name) {
        return new Json().fromJson(type, new FileHandle("src/main/assets/res/jsonmeta/" + name));
    }

    @Test
    public void wheelRowsCoverTwelveResultsAndMysteryWeightCanDropTen() {
        LuckyWheelConfig config = read(LuckyWheelConfig.class, "LuckyWheelConfig.json");
        for (LuckyWheelConfig.Weights w : new LuckyWheelConfig.Weights[] {config.weights1, config.weights2,
                config.weights3, config.weights150, config.weights300, config.weightsnew150}) {
            for (int[] row : new int[][] {w.weight1, w.weight2, w.weight3, w.weight4, w.weight5, w.weight6, w.weight7}) {
                assertTrue(row.length >= 12 && row[10] >= 10);
            }
        }
        assertEquals(12, config.weightsnew150.weight8.length);
    }

    @Test
    public void cashOutTablesHoldGoldCashAndAmazonItemsInEveryVersion() {
        CashOutConfig config = read(CashOutConfig.class, "CashOutConfig.json");
        for (int id = 1; id <= 3; id++) {
            assertEquals(id, config.config.get("" + id).collectType);
            assertNotNull(config.config150.get("" + id));
            assertNotNull(config.confignew150.get("" + id));
            assertNotNull(config.config300.get("" + id));
        }
    }

    @Test
    public void realPrizesAreContiguousUpToTheLastPrize() {
        SW021_RealConfig config = read(SW021_RealConfig.class, "SW021_RealConfig.json");
        assertEquals(11, config.rewards.size);
        for (int id = 1; id <= 11; id++) {
            assertEquals(config.rewards.get(id).progressList.length, config.rewards.get(id).weight.length);
        }
        for (SW021_RealConfig.WeightItem item : config.countWeights) {
            assertEquals(config.countList.length, item.weight.length);
        }
    }

    @Test
    public void boardHasNineSlotSensors() {
        PhysicsShapeConfig config = read(PhysicsShapeConfig.class, "PhysicsShapeConfig.json");
        int slots = 0;
        for (PhysicsShapeConfig.PolygonInfo p : config.polygons) {
            if (p.label != null && p.label.startsWith("box")) {
                assertTrue(p.isSensor);
                slots++;
            }
        }
        assertEquals(9, slots);
    }
}
