/*
 * showFlyItem places labels on this layer for a target anywhere in the display tree by converting
 * the target's centre to global and then to local coordinates; bindPlayer only stores the player.
 */
package unnamed;

import com.badlogic.gdx.math.Vector2;
import com.draranex.core.Player;
import com.dradetra.DisplayObject;
import com.dradetra.TextLabel;
import com.dradetra.tween.Tweens;

/**
 * The main scene's top layer (package node "TopLayer"): toasts and items flying to the header are
 * shown on it, above the board.
 */
public class TopLayer extends DisplayObject {
    private Player player;

    public void bindPlayer(Player player) {
        this.player = player;
    }

    public void showFlyItem(DisplayObject target, String text, int count) {
        showFlyItem(target, text, count, 0f);
    }

    /**
     * Shows the text over the target (moved down by offsetY) count times, each rising and fading
     * out 0.1 s after the last.
     */
    public void showFlyItem(DisplayObject target, String text, int count, float offsetY) {
        Vector2 center = target.localToGlobal(0.5f, 0.5f);
        // offsetY is added in global coordinates, before the conversion.
        Vector2 pos = globalToLocal(center.x, center.y + offsetY);
        for (int i = 0; i < count; i++) {
            TextLabel label = new TextLabel();
            label.setLabelText(text);
            label.setPivot(0.5f, 0.5f);
            label.setPosition(pos.x, pos.y);
            addChild(label);
            // With count 3 the labels start at 0, 0.1 and 0.2 s. Each moves 80 units up in 0.6 s,
            // fades in 0.2 s and removes itself, so the last is gone after 1.0 s. A count of 0
            // adds nothing.
            label.addTween(Tweens.sequence(new com.dradetra.tween.Tween[]{ Tweens.delay(0.1f * i),
                    Tweens.moveTo(0.6f, pos.x, pos.y - 80f), Tweens.fadeTo(0.2f, 0f), Tweens.remove(0f) }));
        }
    }
}
