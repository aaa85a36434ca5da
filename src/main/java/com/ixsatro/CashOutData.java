/*
 * Keeps cash-out records in one map keyed by string, with no defined iteration order. Each Data
 * holds an order's pay app, Money amounts, display text, icon and timestamps.
 */
package com.ixsatro;

import com.badlogic.gdx.utils.ObjectMap;
import com.dradetra.Money;

public class CashOutData {
    public ObjectMap<String, Data> outMap = new ObjectMap<>();

    /**
     * rewardVal and outVal start null, so they must be set before use. The times default to zero.
     */
    public static class Data {
        public String orderKey;
        public String payapp;
        public Money rewardVal;
        public String centerText;
        public Money outVal;//兑换后剩余价值
        public long okTime;//成功时间
        public String icon;//图标地址
        public int id;
        public int type;
        public int collectValueType;
        public long createTime;
    }
}
