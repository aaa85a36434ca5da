/*
 * Holds one saved value with its name, type and JSON form, plus the dirty flag and countdown that
 * a save loop reads. markDirty and reset only set these fields; nothing here counts down or writes
 * anything.
 */
package com.draranex.core;

import com.badlogic.gdx.utils.JsonValue;

public class SaveSlot {
    public String name;
    public Class type;
    public Object value;
    public JsonValue json;
    public boolean dirty = false;
    public float saveDelay = 10.0F;
    public float countdown = 0.0F;

    public void markDirty() {
        this.dirty = true;
    }

    /**
     * Unchecked cast. A wrong type fails at the caller's assignment.
     */
    public <T> T getValue() {
        return (T) this.value;
    }

    /**
     * Always marks dirty. The countdown returns to the save delay, 10 by default, only when
     * resetToMax is true.
     */
    public void reset(boolean resetToMax) {
        this.dirty = true;
        if (resetToMax) {
            this.countdown = this.saveDelay;
        }

    }
}
