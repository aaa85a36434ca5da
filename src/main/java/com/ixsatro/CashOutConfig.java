/*
 * Holds cash-out item definitions in four ordered maps keyed by string, which iterate in insertion
 * order. ItemMeta is one item's collect target, reward, texts and ids.
 */
package com.ixsatro;

import com.badlogic.gdx.utils.OrderedMap;

public class CashOutConfig {
    public OrderedMap<String, ItemMeta> config = new OrderedMap<>(), config150 = new OrderedMap<>(), confignew150 = new OrderedMap<>(), config300;

    {
        // config300 is created in an instance initializer, so all four maps start empty.
        config300 = new OrderedMap<>();
    }

    public static class ItemMeta {
        public int collectType, collectVal, rewardType, rewardVal;
        public String title, cardStr;
        public int id, collectValueType;
    }

}
