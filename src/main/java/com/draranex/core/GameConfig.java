/*
 * Plain holder of four tables that GameContext.applySetup reads from same-named JSON files; the
 * fields stay null until then.
 */
package com.draranex.core;

import com.ixsatro.CashOutConfig;
import com.ixsatro.LuckyWheelConfig;
import com.ixsatro.PhysicsShapeConfig;
import com.ixsatro.TipsColorConfig;

/**
 * The static game tables, loaded once from res/jsonmeta by GameContext.
 */
public class GameConfig {
    public LuckyWheelConfig luckyWheel;
    public TipsColorConfig tipsColors;
    public PhysicsShapeConfig physicsShapes;
    public CashOutConfig cashOutConfig;
}
