/*
 * Keeps every live tween in one unordered array. Each frame, update walks a snapshot, skips tweens
 * whose target has tweens paused, and advances the rest by delta times the target's tweenSpeed.
 * Lookups compare target identity and tag equality.
 */
package com.dradetra.tween;

import com.badlogic.gdx.utils.Array;
import com.dradetra.DisplayObject;

/**
 * Runs the tweens added to display objects, once per frame, and drops them when they end or their
 * target is disposed.
 */
public class TweenManager {
    private final Array<Tween> tweens = new Array<>(false, 32, Tween.class);

    public void add(Tween tween, DisplayObject owner) {
        tween.target = owner;
        tweens.add(tween);
    }

    public void remove(DisplayObject owner, Tween tween) {
        if (tween.target == owner)
            tweens.removeValue(tween, true);
    }

    /**
     * Removes the owner's tweens; count -1 removes all of them, otherwise at most count.
     */
    public void kill(DisplayObject owner, int count) {
        // Walks backwards because removing from an unordered array moves the last item into the
        // gap, and that item has already been visited. A count of 0 removes nothing; any negative
        // count removes all.
        for (int i = tweens.size - 1; i >= 0 && count != 0; i--) {
            if (tweens.get(i).target == owner) {
                tweens.removeIndex(i);
                count--;
            }
        }
    }

    public void kill(DisplayObject owner, String tag) {
        for (int i = tweens.size - 1; i >= 0; i--)
            if (tweens.get(i).target == owner && tag.equals(tweens.get(i).tag))
                tweens.removeIndex(i);
    }

    /**
     * Restarts the owner's tween with the given tag; false when it has none.
     */
    public boolean play(DisplayObject owner, String tag) {
        for (Tween t : tweens) {
            if (t.target == owner && tag.equals(t.tag)) {
                // Only the first match is reset. elapsed 0 makes its delay apply again, and a
                // repeat count already used up stays as it is.
                t.elapsed = 0;
                t.started = false;
                t.finished = false;
                return true;
            }
        }
        return false;
    }

    public void update(float delta) {
        if (tweens.size == 0)
            return;
        Tween[] running = tweens.toArray();
        for (Tween t : running) {
            if (t.target != null && t.target.tweensPaused)
                continue;
            // disposed is checked again after update, since a tween's own hook may dispose the
            // target.
            if (t.target == null || t.target.disposed || t.update(delta * t.target.tweenSpeed) || t.target.disposed)
                tweens.removeValue(t, true);
        }
    }
}
