/*
 * Prize configuration: rewards keyed by int id, count weights by progress, and spin weights; these
 * three stay null until assigned, while PrizeItem and the final lists carry defaults.
 */
package com.ixsatro;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;

public class SW021_RealConfig {
    public static class SpinWeights {
        public int lowValue, highValue, dice, random;
    }

    public static class PrizeItem {
        public int id;
        public String name, cnName;
        public int target;
        public int basicWeight;
        public String icon, chipIcon;
        public int[] weight;
        /**
         * Each PrizeItem gets its own new three-value array, so changing one item's thresholds
         * leaves others unchanged.
         */
        public float[] progressList = new float[] { 0.89f, 0.93f, 0.99f };
        public int iconCount;
    }

    public static class WeightItem {
        public float progress;
        public int[] weight;
    }

    /**
     * countListStr spells out the same five values as countList, so changing one needs the other
     * changed to match.
     */
    public final float[] countList = new float[] { 1, 0.5f, 0.2f, 0.1f, 0.01f };
    public final String countListStr = "[1, 0.5, 0.2, 0.1, 0.01]";
    public IntMap<PrizeItem> rewards;
    public Array<WeightItem> countWeights;
    public SpinWeights spinWeights;
}
