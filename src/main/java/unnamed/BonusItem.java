/*
 * Plain data with three int fields that all default to zero, giving an unlit slot with multiplier
 * 0.
 */
package unnamed;

/**
 * One saved multiplier slot: price is the slot's multiplier, type 1 means lit, count is the bonus
 * on the slot.
 */
public class BonusItem {
    public int price;
    public int count;
    public int type;
}
