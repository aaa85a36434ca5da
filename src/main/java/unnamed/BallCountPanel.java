package unnamed;

import com.badlogic.gdx.physics.box2d.Body;
import com.draranex.core.GameContext;
import com.draranex.core.Player;
import com.draranex.core.PlayerEventType;

//主界面球的数量显示面板
public class BallCountPanel extends com.dradetra.H457A467 {

    private Body body;
    private int ballCount;
    private Player player;

    private com.dradetra.gw countText;
    private com.dradetra.gw nextInText;
    private com.dradetra.gw timeText;

    private BallDropScreen screen;

    private void updateVisibility() {
        nextInText.B437x6(ballCount < 50);
        timeText.B437x6(ballCount < 50);
    }

    private void updateCountText() {
        countText.xu5s57Ba(ballCount + "");
    }

    private void updateNextTime() {
        int nextBallTime = player.gameLogic.getNextBallTime();
        if (nextBallTime == -1) {
            o34963p.no2("next_time","hide");
        }else{
            o34963p.no2("next_time","show");
        }
        timeText.xu5s57Ba(nextBallTime+"s");
    }

    @Override
    protected void Kq79hnU6() {
        super.Kq79hnU6();

        player = ((GameContext) x848).player;

        countText = (com.dradetra.gw) no2(new String[]{"countText"});
        nextInText = (com.dradetra.gw) no2(new String[]{"nextIn"});
        timeText = (com.dradetra.gw) no2(new String[]{"timeText"});
        screen = (BallDropScreen) x848.no2(new String[]{"scene", "main"});

        updateCountText();
        updateVisibility();

        player.addListener(this, PlayerEventType.OnBallCountChanged, () -> {
            refreshCount(false);
        });

        player.addListener(this, PlayerEventType.OnNextBallTimeChanged, () -> {
            updateNextTime();
            updateVisibility();
        });

        refreshCount(true);
        updateNextTime();

    }
    private void refreshCount(boolean first) {
        ballCount = player.gameLogic.getBallCount();
        updateCountText();
        updateVisibility();
    }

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
    protected void zbp1Z() {
        super.zbp1Z();
        player.removeListener(this);
        if (body != null) {
            screen.wheelPanel.destroyBody(body);
            body = null;
        }
    }
}
