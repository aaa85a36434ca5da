/*
 * Persists objects as JSON text under a "data" key in named libGDX Preferences, keeping each
 * Preferences object in a cache by name. save serializes with libGDX Json and encodes the text
 * with StoredTextCodec when the flag is set. load decodes any text that does not start with "{"
 * and deserializes it through the JsonTypeReader given to setSerializer, so setSerializer must run
 * before any stored entry is loaded.
 */
package com.draranex.core;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;
import com.badlogic.gdx.utils.ObjectMap;
import com.dradetra.JsonTypeReader;
import com.dradetra.StoredTextCodec;
import com.dradetra.GuiUtils;

public class LocalDataStore {
    private JsonTypeReader serializer;

    ObjectMap<String, Preferences> preferencesCache = new ObjectMap<>();

    /**
     * Desktop stores plain JSON; other platforms pass it through StoredTextCodec.encode before storing.
     */
    boolean encrypted = true;


    public void setSerializer(JsonTypeReader serializer) {
        this.serializer = serializer;
        // The flag is recomputed on every call: true everywhere except the desktop application
        // type.
        encrypted = true;
        if (Gdx.app.getType() == Application.ApplicationType.Desktop)
        {
            encrypted = false;
        }
    }

    /**
     * Returns the cached instance when present; if the platform call throws, the trace is printed
     * and null is returned, which load and save treat as "nothing stored" and "skip".
     */
    Preferences getPreferences(String name) {
        try {
            Preferences ret = preferencesCache.get(name);
            if (ret == null) {
                ret = Gdx.app.getPreferences(name);
                preferencesCache.put(name, ret);
            }
            return ret;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public LoadedData load(String key, Class clazz) {
        LoadedData loaded = new LoadedData();
        Preferences preferences = getPreferences(key);
        if (preferences != null && preferences.contains("data")) {
            String data = preferences.getString("data");
            // Whatever the flag, text that does not start with "{" is decoded, so plain JSON
            // written on desktop and encoded text both load.
            if (encrypted) {
                if (!(data.startsWith("{")))
                {
                    data = StoredTextCodec.decode(data);
                }
            } else {
                if (!(data.startsWith("{"))) {
                    data = StoredTextCodec.decode(data);
                }
            }
            loaded.json = new JsonReader().parse(data);
            loaded.value = serializer.read(clazz, null,  loaded.json);
        } else {
            // No stored entry gives a fresh instance from GuiUtils.newInstance, and json stays
            // null.
            loaded.value = GuiUtils.newInstance(clazz);
        }
        return loaded;
    }

    public void save(String key, Object value) {
        Preferences preferences = this.getPreferences(key);
        if (preferences != null) {
            String data = new Json(JsonWriter.OutputType.json).toJson(value);
            if (encrypted) {
                data = StoredTextCodec.encode(data);
            }

            preferences.putString("data", data);
            // Flushing here writes the entry immediately rather than waiting for a later flush.
            preferences.flush();
        }

    }

    public static class LoadedData {
        public Object value;
        public JsonValue json;
    }
}
