/*
 * Registers five save slots through field initializers, in declaration order; init then fills each
 * slot's value and raw JSON from the LocalDataStore. A slot is written only while marked dirty.
 * update counts its countdown down each frame, save flushes every dirty slot now, and both go
 * through write.
 */
package com.draranex.core;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.ixsatro.CashOutData;
import com.ixsatro.GameSaveData;
import com.ixsatro.MysteryData;
import com.ixsatro.PlayCountData;
import com.ixsatro.ShareInviteData;

/**
 * The save registry: one SaveSlot per saved object, each stored under its name in the
 * LocalDataStore. init() loads them; update() writes a changed one once its countdown has run out.
 */
public class GameState {
    public final LocalDataStore dataStore = new LocalDataStore();
    public final SaveSlot saver = register("GameSaveData", GameSaveData.class);
    public final SaveSlot cashOutSaver = register("CashOutData", CashOutData.class);
    public final SaveSlot playCountSaver = register("PlayCountData", PlayCountData.class);
    public final SaveSlot mysterySaver = register("MysteryData", MysteryData.class);
    public final SaveSlot shareSaver = register("ShareInviteData", ShareInviteData.class);
    /**
     * slots must keep no initializer. It is declared after the slot fields, so an initializer
     * would run after register and replace the array that holds them; register creates it lazily
     * instead.
     */
    private Array<SaveSlot> slots;
    private Player player;

    public void attach(Player player) {
        this.player = player;
    }

    public SaveSlot register(String name, Class type) {
        if (slots == null) {
            slots = new Array<>();
        }
        SaveSlot slot = new SaveSlot();
        slot.name = name;
        slot.type = type;
        slots.add(slot);
        return slot;
    }

    public void init() {
        Json json = new Json();
        dataStore.setSerializer(json::readValue);
        for (SaveSlot slot : slots) {
            LocalDataStore.LoadedData loaded = dataStore.load(slot.name, slot.type);
            slot.value = loaded.value;
            slot.json = loaded.json;
        }
    }

    public void update(float delta) {
        for (int i = 0; i < slots.size; i++) {
            SaveSlot slot = slots.get(i);
            if (slot.dirty) {
                // The countdown runs only while the slot is dirty; once it is at or below zero,
                // the slot is written in this same frame.
                slot.countdown -= delta;
                if (slot.countdown <= 0) {
                    write(slot);
                }
            }
        }
    }

    /** Writes every changed save at once. */
    public void save() {
        for (int i = 0; i < slots.size; i++) {
            if (slots.get(i).dirty) {
                write(slots.get(i));
            }
        }
    }

    private void write(SaveSlot slot) {
        // Clearing dirty and countdown stops update from writing the slot again until it is marked
        // dirty anew.
        slot.dirty = false;
        slot.countdown = 0;
        dataStore.save(slot.name, slot.value);
    }
}
