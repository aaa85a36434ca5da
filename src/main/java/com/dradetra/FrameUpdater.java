package com.dradetra;

/**
 * The display objects registered for a per-frame update: update(delta) calls each one's
 * x848(delta) hook.
 */
public class FrameUpdater {
    private final DP root;
    private ActionNode head;

    public FrameUpdater(DP root) {
        this.root = root;
    }

    public void add(ActionNode node) {
        node.prev = null;
        node.next = head;
        if (head != null)
            head.prev = node;
        head = node;
    }

    public void remove(ActionNode node) {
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
        for (ActionNode node = head; node != null; ) {
            ActionNode next = node.next;
            if (node.action != null && node.action != root && !node.action.disposed)
                node.action.x848(delta);
            node = next;
        }
    }

    public void release() {
        head = null;
    }
}
