/*
 * Stores one selected page string per controller name and remembers the order in which controllers
 * were first set, so getIndex reads the earliest one.
 */
package com.dradetra;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * A component's controllers: each has a selected page, set with setPage(controller, page) and read
 * with getPage(controller).
 */
public class Decoration {
    final DisplayObject owner;
    private final ObjectMap<String, String> pages = new ObjectMap<>();
    private final Array<String> order = new Array<>(String.class);

    public Decoration(DisplayObject owner) {
        this.owner = owner;
    }

    public void setPage(String controller, String page) {
        // Setting an existing controller again changes its page but not its place in order.
        if (!pages.containsKey(controller))
            order.add(controller);
        pages.put(controller, page);
    }

    public String getPage(String controller) {
        return pages.get(controller);
    }

    /** Sets how fast the owner's tweens run: 0.5 is half speed. */
    public void setTweenSpeed(float speed) {
        owner.tweenSpeed = speed;
    }

    /** The selected page of the first controller, as a number; 0 when it has none. */
    public int getIndex() {
        if (order.size == 0)
            return 0;
        try {
            // Example: a first page of "2" gives 2, while "on" or a null page throws
            // NumberFormatException and gives 0.
            return Integer.parseInt(pages.get(order.first()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void dispose() {
        pages.clear();
        order.clear();
    }
}
