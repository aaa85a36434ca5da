/*
 * Puts, remove and clear all go to one editor that is opened on first use, and flush commits it
 * and drops it. So reads show a written value only after flush, and a flush with no pending edit
 * does nothing. put(Map) skips values of any other type.
 */
package com.badlogic.gdx.backends.android;

import android.content.SharedPreferences;

import com.badlogic.gdx.Preferences;

import java.util.Map;

/**
 * Stand-in for libGDX's Android preferences: a game Preferences is the SharedPreferences file of
 * its name, the same store the Android side opens by that name (e.g. CashOutData, which the
 * cash-out dialogs open too). Writes wait in an editor until flush(); reads see what is stored.
 */
public class AndroidPreferences implements Preferences {
    private final SharedPreferences stored;
    private SharedPreferences.Editor unsaved;

    AndroidPreferences(SharedPreferences stored) {
        this.stored = stored;
    }

    private SharedPreferences.Editor unsaved() {
        if (unsaved == null) unsaved = stored.edit();
        return unsaved;
    }

    private Preferences write(String key, Object value) {
        if (value instanceof String) unsaved().putString(key, (String) value);
        else if (value instanceof Integer) unsaved().putInt(key, (Integer) value);
        else if (value instanceof Boolean) unsaved().putBoolean(key, (Boolean) value);
        else if (value instanceof Long) unsaved().putLong(key, (Long) value);
        else if (value instanceof Float) unsaved().putFloat(key, (Float) value);
        return this;
    }

    @Override
    public Preferences putString(String key, String val) {
        return write(key, val);
    }

    @Override
    public Preferences putInteger(String key, int val) {
        return write(key, val);
    }

    @Override
    public Preferences putBoolean(String key, boolean val) {
        return write(key, val);
    }

    @Override
    public Preferences putLong(String key, long val) {
        return write(key, val);
    }

    @Override
    public Preferences putFloat(String key, float val) {
        return write(key, val);
    }

    @Override
    public Preferences put(Map<String, ?> vals) {
        vals.forEach(this::write);
        return this;
    }

    @Override
    public String getString(String key, String defValue) {
        return stored.getString(key, defValue);
    }

    @Override
    public int getInteger(String key, int defValue) {
        return stored.getInt(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return stored.getBoolean(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return stored.getLong(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return stored.getFloat(key, defValue);
    }

    @Override
    public String getString(String key) {
        return getString(key, "");
    }

    @Override
    public int getInteger(String key) {
        return getInteger(key, 0);
    }

    @Override
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    @Override
    public long getLong(String key) {
        return getLong(key, 0);
    }

    @Override
    public float getFloat(String key) {
        return getFloat(key, 0);
    }

    @Override
    public Map<String, ?> get() {
        return stored.getAll();
    }

    @Override
    public boolean contains(String key) {
        return stored.contains(key);
    }

    @Override
    public void remove(String key) {
        unsaved().remove(key);
    }

    @Override
    public void clear() {
        unsaved().clear();
    }

    @Override
    public void flush() {
        if (unsaved == null) return;
        unsaved.commit();
        unsaved = null;
    }
}
