/*
 * An ad slot handler whose tick reads the current time and discards it, so no state changes.
 */
package unnamed;

public class TimeTicker extends AdSlotHandler {

    TimeTicker(AdSlot2 adDef) {
        super(adDef);
    }

    @Override
    public void tick() {
        System.currentTimeMillis();
    }
}
