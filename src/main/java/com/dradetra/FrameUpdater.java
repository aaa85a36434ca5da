/*
 * Walks the RenderRoot list each frame and calls onFrame on every registered object that is not
 * disposed, except the root itself.
 */
package com.dradetra;

/**
 * The display objects registered for a per-frame update: update(delta) calls each one's
 * onFrame(delta) hook.
 */
public class FrameUpdater extends RenderRoot {
    private final GameRoot root;

    public FrameUpdater(GameRoot root) {
        this.root = root;
    }

    @Override
    public void update(float delta) {
        for (ActionNode node = head; node != null; ) {
            // next is read first so an object may remove its own node during onFrame.
            ActionNode next = node.next;
            if (node.action != null && node.action != root && !node.action.disposed)
                node.action.onFrame(delta);
            node = next;
        }
    }

    public void release() {
        head = null;
    }
}
