/*
 * Doubly linked list of action nodes, newest first: addAction pushes at the head, and removeAction
 * unlinks a node and marks it finished.
 */
package com.dradetra;

/**
 * A list of display objects registered for a per-frame call: update runs each one's onUpdate();
 * refresh does the same at once (after a language change).
 */
public class RenderRoot {
    protected ActionNode head;

    public void addAction(ActionNode node) {
        node.prev = null;
        node.next = head;
        if (head != null)
            head.prev = node;
        head = node;
    }

    public void removeAction(ActionNode node) {
        // A node with no prev is taken for the head only if it is the head, so a node that is not
        // in the list leaves head unchanged.
        if (node.prev != null)
            node.prev.next = node.next;
        else if (head == node)
            head = node.next;
        if (node.next != null)
            node.next.prev = node.prev;
        node.next = null;
        node.prev = null;
        node.finished = true;
    }

    public void update(float delta) {
        refresh();
    }

    public void refresh() {
        for (ActionNode node = head; node != null; ) {
            // next is saved before the call so an object may remove its own node while updating.
            ActionNode next = node.next;
            if (node.action != null && !node.action.disposed)
                node.action.onUpdate();
            node = next;
        }
    }
}
