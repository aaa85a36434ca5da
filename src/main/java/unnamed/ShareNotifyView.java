/*
 * Everything happens in the constructor. Building the view already marks the notify as done with
 * the share presenter and reports it as shown. A tap reports the click, opens the share details
 * with argument 3 and disposes the view.
 */
package unnamed;

import com.draranex.core.GameContext;
import com.draranex.core.Player;
import com.dradetra.ClickableComponent;

/**
 * The share notify bar on the home screen, shown at most once a day when the share presenter
 * allows it; a tap opens the share details and removes the bar.
 */
public class ShareNotifyView extends ClickableComponent {
    private final Player player;

    public ShareNotifyView() {
        addChildFromUrl("invite/通知栏");
        player = ((GameContext) gameRoot).player;
        player.sharePresenter.finishShareNotify();
        player.reporter.reportShareNotify();
        addClickListener(e -> {
            player.reporter.clickShareNotify();
            player.sharePresenter.doShowShareDetail(3);
            dispose();
        });
    }
}
