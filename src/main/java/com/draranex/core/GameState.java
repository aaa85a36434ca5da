package com.draranex.core;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.ixsatro.CashOutData;
import com.ixsatro.GameSaveData;
import com.ixsatro.MysteryData;
import com.ixsatro.PlayCountData;
import com.ixsatro.ShareInviteData;

/**
 * The save registry: one ViewParams per saved object, each stored under its name in the
 * LocalDataStore. init() loads them; update() writes a changed one once its countdown has run out.
 */
public class GameState {
    public final LocalDataStore dataStore = new LocalDataStore();
    public final ViewParams saver = register("GameSaveData", GameSaveData.class);
    public final ViewParams cashOutSaver = register("CashOutData", CashOutData.class);
    public final ViewParams playCountSaver = register("PlayCountData", PlayCountData.class);
    public final ViewParams mysterySaver = register("MysteryData", MysteryData.class);
    public final ViewParams shareSaver = register("ShareInviteData", ShareInviteData.class);
    private Array<ViewParams> savers;
    private Player player;

    public void attach(Player player) {
        this.player = player;
    }

    public ViewParams register(String name, Class type) {
        if (savers == null) {
            savers = new Array<>();
        }
        ViewParams params = new ViewParams();
        params.name = name;
        params.type = type;
        savers.add(params);
        return params;
    }

    public void init() {
        Json json = new Json();
        dataStore.setSerializer(json::readValue);
        for (ViewParams params : savers) {
            LocalDataStore.LoadedData loaded = dataStore.load(params.name, params.type);
            params.value = loaded.value;
            params.json = loaded.json;
        }
    }

    public void update(float delta) {
        for (int i = 0; i < savers.size; i++) {
            ViewParams params = savers.get(i);
            if (params.dirty) {
                params.currentValue -= delta;
                if (params.currentValue <= 0) {
                    write(params);
                }
            }
        }
    }

    /** Writes every changed save at once. */
    public void save() {
        for (int i = 0; i < savers.size; i++) {
            if (savers.get(i).dirty) {
                write(savers.get(i));
            }
        }
    }

    private void write(ViewParams params) {
        params.dirty = false;
        params.currentValue = 0;
        dataStore.save(params.name, params.value);
    }
}
