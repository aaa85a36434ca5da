/*
 * Shows the player's ball count and, while it is below 50, a countdown to the next ball. On
 * entering the stage it binds three child labels and the main screen. It then subscribes to player
 * events, so count changes refresh the number and next-ball-time changes refresh the countdown;
 * onDispose removes these listeners. tryConsumeBall spends one ball both locally and in the game
 * logic.
 */
package unnamed;

import com.badlogic.gdx.physics.box2d.Body;
import com.draranex.core.GameContext;
import com.draranex.core.Player;
import com.draranex.core.PlayerEventType;

//主界面球的数量显示面板
public class BallCountPanel extends com.dradetra.DisplayObject {

    private Body body;
    private int ballCount;
    private Player player;

    private com.dradetra.TextLabel countText;
    private com.dradetra.TextLabel nextInText;
    private com.dradetra.TextLabel timeText;

    private BallDropScreen screen;

    /**
     * At 50 or more balls the countdown labels are hidden; 49 shows them and 50 hides them.
     */
    private void updateVisibility() {
        nextInText.setInternalVisible(ballCount < 50);
        timeText.setInternalVisible(ballCount < 50);
    }

    private void updateCountText() {
        countText.setLabelText(ballCount + "");
    }

    /**
     * A next-ball time of -1 switches the "next_time" controller page to "hide", but the label
     * text is still set, to "-1s".
     */
    private void updateNextTime() {
        int nextBallTime = player.gameLogic.getNextBallTime();
        if (nextBallTime == -1) {
            controllers.setPage("next_time","hide");
        }else{
            controllers.setPage("next_time","show");
        }
        timeText.setLabelText(nextBallTime+"s");
    }

    @Override
    protected void onEnterStage() {
        super.onEnterStage();

        // gameRoot must be a GameContext, or this cast throws.
        player = ((GameContext) gameRoot).player;

        countText = (com.dradetra.TextLabel) getChildByPath(new String[]{"countText"});
        nextInText = (com.dradetra.TextLabel) getChildByPath(new String[]{"nextIn"});
        timeText = (com.dradetra.TextLabel) getChildByPath(new String[]{"timeText"});
        screen = (BallDropScreen) gameRoot.getChildByPath(new String[]{"scene", "main"});

        updateCountText();
        updateVisibility();

        // Both listeners are registered with this panel as owner, so removeListener(this) in
        // onDispose removes both.
        player.addListener(this, PlayerEventType.OnBallCountChanged, () -> {
            refreshCount(false);
        });

        player.addListener(this, PlayerEventType.OnNextBallTimeChanged, () -> {
            updateNextTime();
            updateVisibility();
        });

        // Reads the real count from the game logic, replacing the field's initial 0.
        refreshCount(true);
        updateNextTime();

    }
    /**
     * The first flag is not read, so both callers get the same refresh.
     */
    private void refreshCount(boolean first) {
        ballCount = player.gameLogic.getBallCount();
        updateCountText();
        updateVisibility();
    }

    /**
     * Returns false without touching the game logic when the count is 0 or below. Otherwise it
     * lowers the local count first so the label changes at once, then consumes one ball in the
     * logic; for example, 3 shows 2 and returns true.
     */
    boolean tryConsumeBall() {
        if (ballCount <= 0) {
            return false;
        }
        ballCount--;
        updateCountText();
        updateVisibility();
        player.gameLogic.consumeBalls(1);
        updateCountText();
        return true;
    }

    int getBallCount() {
        return ballCount;
    }


    @Override
    protected void onDispose() {
        super.onDispose();
        player.removeListener(this);
        // Destroys the body through the main screen's physics world and clears the reference, so a
        // second dispose skips it.
        if (body != null) {
            screen.physicsWorld.destroyBody(body);
            body = null;
        }
    }
}
