package com.badlogic.gdx.backends.android;

import android.content.SharedPreferences;

import com.badlogic.gdx.Preferences;

import java.util.Map;

/**
 * Stand-in for libGDX's Android preferences: a libGDX {@link Preferences} kept in one
 * SharedPreferences file, so the game's prefs are the same ones the Android side reads. Writes
 * are buffered until {@link #flush()}, as in the real backend.
 */
public class AndroidPreferences implements Preferences {
    final SharedPreferences sharedPrefs;
    SharedPreferences.Editor editor;

    public AndroidPreferences(SharedPreferences preferences) {
        this.sharedPrefs = preferences;
    }

    private SharedPreferences.Editor edit() {
        if (editor == null) editor = sharedPrefs.edit();
        return editor;
    }

    @Override
    public Preferences putBoolean(String key, boolean val) {
        edit().putBoolean(key, val);
        return this;
    }

    @Override
    public Preferences putInteger(String key, int val) {
        edit().putInt(key, val);
        return this;
    }

    @Override
    public Preferences putLong(String key, long val) {
        edit().putLong(key, val);
        return this;
    }

    @Override
    public Preferences putFloat(String key, float val) {
        edit().putFloat(key, val);
        return this;
    }

    @Override
    public Preferences putString(String key, String val) {
        edit().putString(key, val);
        return this;
    }

    @Override
    public Preferences put(Map<String, ?> vals) {
        for (Map.Entry<String, ?> val : vals.entrySet()) {
            Object value = val.getValue();
            if (value instanceof Boolean) putBoolean(val.getKey(), (Boolean) value);
            if (value instanceof Integer) putInteger(val.getKey(), (Integer) value);
            if (value instanceof Long) putLong(val.getKey(), (Long) value);
            if (value instanceof String) putString(val.getKey(), (String) value);
            if (value instanceof Float) putFloat(val.getKey(), (Float) value);
        }
        return this;
    }

    @Override
    public boolean getBoolean(String key) {
        return sharedPrefs.getBoolean(key, false);
    }

    @Override
    public int getInteger(String key) {
        return sharedPrefs.getInt(key, 0);
    }

    @Override
    public long getLong(String key) {
        return sharedPrefs.getLong(key, 0);
    }

    @Override
    public float getFloat(String key) {
        return sharedPrefs.getFloat(key, 0);
    }

    @Override
    public String getString(String key) {
        return sharedPrefs.getString(key, "");
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return sharedPrefs.getBoolean(key, defValue);
    }

    @Override
    public int getInteger(String key, int defValue) {
        return sharedPrefs.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return sharedPrefs.getLong(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return sharedPrefs.getFloat(key, defValue);
    }

    @Override
    public String getString(String key, String defValue) {
        return sharedPrefs.getString(key, defValue);
    }

    @Override
    public Map<String, ?> get() {
        return sharedPrefs.getAll();
    }

    @Override
    public boolean contains(String key) {
        return sharedPrefs.contains(key);
    }

    @Override
    public void clear() {
        edit().clear();
    }

    @Override
    public void flush() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }
    }

    @Override
    public void remove(String key) {
        edit().remove(key);
    }
}
