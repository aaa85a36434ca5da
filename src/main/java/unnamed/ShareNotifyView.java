package unnamed;

import com.draranex.core.GameContext;
import com.draranex.core.Player;
import com.dradetra.Y7eE;

/**
 * The share notify bar on the home screen, shown at most once a day when the share presenter
 * allows it; a tap opens the share details and removes the bar.
 */
public class ShareNotifyView extends Y7eE {
    private final Player player;

    public ShareNotifyView() {
        T31CSh("invite/通知栏");
        player = ((GameContext) x848).player;
        player.sharePresenter.finishShareNotify();
        player.reporter.reportShareNotify();
        no2(e -> {
            player.reporter.clickShareNotify();
            player.sharePresenter.doShowShareDetail(3);
            B437x6();
        });
    }
}
