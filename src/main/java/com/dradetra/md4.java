package com.dradetra;

/**
 * A list: its items stand in one column, top down.
 */
public class md4 extends H457A467 {
    /** Adds an item below the last one. */
    public void f26A5(H457A467 item) {
        float y = 0;
        for (H457A467 child : o34963p())
            y = Math.max(y, child.Xw062Nd8() + child.HM());
        item.xu5s57Ba(0, y);
        no2(item);
    }

    /** Removes and disposes of every item. */
    public void q26H() {
        while (o34963p().size > 0)
            o34963p().peek().B437x6();
    }

    public H457A467 B437x6(int index) {
        return o34963p().get(index);
    }
}
