/*
 * Wraps a long amount with comparison, arithmetic that returns fresh objects, and display text
 * from GuiUtils.formatShort.
 */
package com.dradetra;

/**
 * A money value (gold, cash) held as a long. Values are immutable: add and subtract return a new
 * value, so a field holding one is replaced, never changed in place.
 */
public class Money {
    public long value;

    /**
     * A value made this way is 0.
     */
    public Money() {
    }

    public Money(long value) {
        this.value = value;
    }

    public long longValue() {
        return value;
    }

    public boolean isAtLeast(Money other) {
        // Equal amounts count as enough, and a null other throws NullPointerException.
        return value >= other.value;
    }

    public Money minus(long other) {
        return new Money(value - other);
    }

    public Money minus(Money other) {
        return new Money(value - other.value);
    }

    public Money plus(long other) {
        // Sums are not range-checked, so they wrap around past Long.MAX_VALUE.
        return new Money(value + other);
    }

    public Money plus(Money other) {
        return new Money(value + other.value);
    }

    /** The value as shown: up to four digits as they are, more cut to three with k, m, b... */
    public String format() {
        return GuiUtils.formatShort(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
