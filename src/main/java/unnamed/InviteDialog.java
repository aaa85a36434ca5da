/*
 * Shows a cross-promotion dialog for one task. setArguments stores the task id, tip text and
 * reward amount that onShown then reads, so it has to run first. onShown looks up the child views,
 * fills the reward label and the optional animation, starts a countdown driven by the TimerQueue
 * that onFrame advances, and reports the show. buildContent attaches click handlers to the views
 * that onShown assigns, so it relies on onShown having run. Clicking the animation or the confirm
 * button reports a click and hides the dialog. The close button, or the back key once the
 * countdown has finished, reports a close and hides it. onDispose cancels pending timer work.
 */
package unnamed;

import com.draranex.core.PlayerEventType;

public class InviteDialog extends BasePresenter {
    private com.dradetra.ClickableComponent gifView;
    private com.dradetra.TextLabel topTipsView;
    public com.dradetra.TimerQueue timer = new com.dradetra.TimerQueue();
    private int taskId;
    private String tipText;
    private com.dradetra.ClickableComponent confirmButton;
    private com.dradetra.ProgressBar countDownView;
    private int countdownSeconds;
    private double rewardAmount;
    private boolean countDownFinished;

    public InviteDialog() {
        this.setMode(1);
        gameRoot.loadPackage("res/invite.fui");
        addChildFromUrl("invite/导量/页面_导量");
    }

    /**
     * Each call first reads the counter and then decrements it, in both branches. While the
     * counter is positive, the view shows the "progress" page and that number, so a counter of 5
     * displays "5" and then becomes 4. A call that finds 0 or less switches to the "close" page,
     * sets countDownFinished and removes the update node. The counter keeps decrementing past
     * zero.
     */
    private void onCountDownTick() {
        if (countdownSeconds > 0) {
            countDownFinished = false;
            if (countDownView != null && countDownView.controllers != null) {
                countDownView.controllers.setPage("show", "progress");
                com.dradetra.TextLabel titleDown = (com.dradetra.TextLabel) countDownView.getChildByPath(new String[]{"titleDown"});
                String text = countdownSeconds + "";
                titleDown.setLabelText(text);
            }
        } else {
            if (countDownView != null && countDownView.controllers != null) {
                countDownView.controllers.setPage("show", "close");
            }
            countDownFinished = true;
            removeUpdateNode();
        }
        countdownSeconds--;
    }

    @Override
    protected void onShown() {
        countDownView = (com.dradetra.ProgressBar) getChildByPath(new String[]{"countDownClose"});
        gifView = (com.dradetra.ClickableComponent) getChildByPath(new String[]{"gifNode"});
        confirmButton = (com.dradetra.ClickableComponent) getChildByPath(new String[]{"btnOK"});
        topTipsView = (com.dradetra.TextLabel) getChildByPath(new String[]{"topTips"});
        registerUpdateNode();
        // The reward label is the currency symbol followed by the formatted amount. It is placed
        // into the "val" variable of the confirm button's title1 label, and applyVars then
        // refreshes the label.
        String rewardText = CurrencyInfo.getSymbol() + CurrencyInfo.formatAmount(rewardAmount);
        com.dradetra.TextLabel title = (com.dradetra.TextLabel) confirmButton.getChildByPath(new String[]{"title1"});
        title.setVar("val", rewardText);
        title.applyVars();
        topTipsView.setLabelText(tipText);
        // The animation resource name is built from the task id. The loader's icon is set only
        // when the resource loader has that item; otherwise the loader keeps what it already
        // shows.
        String gifName = "invite/导量/动画_" + taskId;
        if (gameRoot.resourceLoader.hasItem(gifName)) {
            com.dradetra.IconLoader gifLoader = (com.dradetra.IconLoader) gifView.getChildByPath(new String[]{"loader"});
            gifLoader.setIcon(gifName);
        }
        // The counter starts at 5 before the timer is scheduled, so the first tick displays 5.
        countdownSeconds = 5;
        timer.schedule(1f, this::onCountDownTick, "ShareCrossDialogCountDown", 5);
        com.dradetra.tween.Tween countDownTween = com.dradetra.tween.Tweens.rotateTo(5f, 1f);
        countDownTween.setDelay(1f);
        countDownView.addTween(countDownTween);
        // the back key only closes the dialog once the countdown has finished
        player.addListener(this, PlayerEventType.OnAPPBackKeyEvent, () -> {
            if (countDownFinished) {
                player.reporter.closeDerivative(taskId);
                player.sharePresenter.doCloseCrossPromotion(taskId);
                hide();
            }
        });
        // These notifications run once per call to onShown, right after the listeners are
        // registered.
        player.sharePresenter.onCrossPromotionShowed();
        player.reporter.reportDerivative(taskId);
    }

    @Override
    public void setArguments(Object[] args) {
        super.setArguments(args);
        // The casts require an Integer at index 0, Strings at indexes 1 to 4 and a Double at index
        // 5. A wrong type throws ClassCastException, a shorter array throws
        // ArrayIndexOutOfBoundsException, and a null at index 0 or 5 fails on unboxing.
        taskId = (Integer) args[0];
        String ctaText = (String) args[1];
        tipText = (String) args[2];
        String imgDef = (String) args[3];
        String imgGif = (String) args[4];
        rewardAmount = (Double) args[5];
    }

    @Override
    public void onFrame(float deltaTime) {
        super.onFrame(deltaTime);
        // This is the only place the timer advances, so countdown ticks happen only while onFrame
        // is being called.
        timer.advance(deltaTime);
    }

    @Override
    protected void buildContent() {
        // The animation and the confirm button share the same click path. Both report the click to
        // the reporter and the share presenter before hiding.
        gifView.addClickListener(e -> {
            player.reporter.clickDerivative(taskId);
            player.sharePresenter.doClickCrossPromotion(taskId);
            hide();
        });
        confirmButton.addClickListener(e -> {
            player.reporter.clickDerivative(taskId);
            player.sharePresenter.doClickCrossPromotion(taskId);
            hide();
        });
        ((com.dradetra.ClickableComponent) countDownView.getChildByPath(new String[]{"closeBtn"})).addClickListener(e -> {
            player.reporter.closeDerivative(taskId);
            player.sharePresenter.doCloseCrossPromotion(taskId);
            hide();
        });
    }

    @Override
    public void onDispose() {
        super.onDispose();
        // Cancels every scheduled countdown tick, so none runs against the disposed views.
        timer.cancelAll();
    }
}
