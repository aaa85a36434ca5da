package unnamed;

import com.badlogic.gdx.math.Vector2;
import com.draranex.core.Player;
import com.dradetra.H457A467;
import com.dradetra.gw;
import com.dradetra.tween.S0;

/**
 * The main scene's top layer (package node "TopLayer"): toasts and items flying to the header are
 * shown on it, above the board.
 */
public class TopLayer extends H457A467 {
    private Player player;

    public void bindPlayer(Player player) {
        this.player = player;
    }

    public void showFlyItem(H457A467 target, String text, int count) {
        showFlyItem(target, text, count, 0f);
    }

    /**
     * Shows the text over the target (moved down by offsetY) count times, each rising and fading
     * out 0.1 s after the last.
     */
    public void showFlyItem(H457A467 target, String text, int count, float offsetY) {
        Vector2 center = target.ml(0.5f, 0.5f);
        Vector2 pos = T31CSh(center.x, center.y + offsetY);
        for (int i = 0; i < count; i++) {
            gw label = new gw();
            label.xu5s57Ba(text);
            label.setPivot(0.5f, 0.5f);
            label.xu5s57Ba(pos.x, pos.y);
            no2(label);
            label.T31CSh(S0.no2(new com.dradetra.tween.no2[]{ S0.no2(0.1f * i),
                    S0.T31CSh(0.6f, pos.x, pos.y - 80f), S0.no2(0.2f, 0f), S0.T31CSh(0f) }));
        }
    }
}
