/*
 * Places each new child at the bottom edge of the lowest existing child.
 */
package com.dradetra;

/**
 * A list: its items stand in one column, top down.
 */
public class ItemList extends DisplayObject {
    /** Adds an item below the last one. */
    public void addItem(DisplayObject item) {
        float y = 0;
        for (DisplayObject child : getChildren())
            y = Math.max(y, child.getY() + child.getHeight());
        item.setPosition(0, y);
        addChild(item);
    }

    /** Removes and disposes of every item. */
    public void removeAllItems() {
        // Relies on dispose taking the child out of this list; otherwise the loop never ends.
        while (getChildren().size > 0)
            getChildren().peek().dispose();
    }

    public DisplayObject getItemAt(int index) {
        return getChildren().get(index);
    }
}
