package unnamed;

import java.util.HashMap;

/** Stand-in for the ad SDK's slot table: a slot is made the first time its position is asked for. */
public class SlotMap {
    private final HashMap<Integer, AdSlot2> slots = new HashMap<>();

    public AdSlot2 get(int key) {
        AdSlot2 slot = slots.get(key);
        if (slot == null) {
            slot = new AdSlot2(key);
            slots.put(key, slot);
        }
        return slot;
    }
}
