package com.dradetra;

/**
 * A money value (gold, cash) held as a long. Values are immutable: add and subtract return a new
 * value, so a field holding one is replaced, never changed in place.
 */
public class Mao7 {
    public long value;

    public Mao7() {
    }

    public Mao7(long value) {
        this.value = value;
    }

    public long T31CSh() {
        return value;
    }

    public boolean T31CSh(Mao7 other) {
        return value >= other.value;
    }

    public Mao7 T31CSh(long other) {
        return new Mao7(value - other);
    }

    public Mao7 ml(Mao7 other) {
        return new Mao7(value - other.value);
    }

    public Mao7 no2(long other) {
        return new Mao7(value + other);
    }

    public Mao7 no2(Mao7 other) {
        return new Mao7(value + other.value);
    }

    /** The value as shown: up to four digits as they are, more cut to three with k, m, b... */
    public String ml() {
        return qDk40E.T31CSh(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
