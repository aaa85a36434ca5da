package unnamed;

import com.draranex.core.PlayerEventType;

public class InviteDialog extends BasePresenter {
    private com.dradetra.Y7eE gifView;
    private com.dradetra.gw topTipsView;
    public com.dradetra.AYYUMhU1 timer = new com.dradetra.AYYUMhU1();
    private int taskId;
    private String tipText;
    private com.dradetra.Y7eE confirmButton;
    private com.dradetra.Ej26P02u countDownView;
    private int countdownSeconds;
    private double rewardAmount;
    private boolean countDownFinished;

    public InviteDialog() {
        this.setMode(1);
        x848.x848("res/invite.fui");
        T31CSh("invite/导量/页面_导量");
    }

    private void onCountDownTick() {
        if (countdownSeconds > 0) {
            countDownFinished = false;
            if (countDownView != null && countDownView.o34963p != null) {
                countDownView.o34963p.no2("show", "progress");
                com.dradetra.gw titleDown = (com.dradetra.gw) countDownView.no2(new String[]{"titleDown"});
                String text = countdownSeconds + "";
                titleDown.xu5s57Ba(text);
            }
        } else {
            if (countDownView != null && countDownView.o34963p != null) {
                countDownView.o34963p.no2("show", "close");
            }
            countDownFinished = true;
            e30i34();
        }
        countdownSeconds--;
    }

    @Override
    protected void onShown() {
        countDownView = (com.dradetra.Ej26P02u) no2(new String[]{"countDownClose"});
        gifView = (com.dradetra.Y7eE) no2(new String[]{"gifNode"});
        confirmButton = (com.dradetra.Y7eE) no2(new String[]{"btnOK"});
        topTipsView = (com.dradetra.gw) no2(new String[]{"topTips"});
        whe();
        String rewardText = CurrencyInfo.getSymbol() + CurrencyInfo.formatAmount(rewardAmount);
        com.dradetra.gw title = (com.dradetra.gw) confirmButton.no2(new String[]{"title1"});
        title.no2("val", rewardText);
        title.S6T();
        topTipsView.xu5s57Ba(tipText);
        String gifName = "invite/导量/动画_" + taskId;
        if (x848.BW.x848(gifName)) {
            com.dradetra.LZ1mK8T gifLoader = (com.dradetra.LZ1mK8T) gifView.no2(new String[]{"loader"});
            gifLoader.B437x6(gifName);
        }
        countdownSeconds = 5;
        timer.no2(1f, this::onCountDownTick, "ShareCrossDialogCountDown", 5);
        com.dradetra.tween.no2 countDownTween = com.dradetra.tween.S0.ml(5f, 1f);
        countDownTween.no2(1f);
        countDownView.T31CSh(countDownTween);
        // the back key only closes the dialog once the countdown has finished
        store.addListener(this, PlayerEventType.OnAPPBackKeyEvent, () -> {
            if (countDownFinished) {
                store.reporter.closeDerivative(taskId);
                store.sharePresenter.doCloseCrossPromotion(taskId);
                hide();
            }
        });
        store.sharePresenter.onCrossPromotionShowed();
        store.reporter.reportDerivative(taskId);
    }

    @Override
    public void setArguments(Object[] args) {
        super.setArguments(args);
        taskId = (Integer) args[0];
        String ctaText = (String) args[1];
        tipText = (String) args[2];
        String imgDef = (String) args[3];
        String imgGif = (String) args[4];
        rewardAmount = (Double) args[5];
    }

    @Override
    public void x848(float deltaTime) {
        super.x848(deltaTime);
        timer.no2(deltaTime);
    }

    @Override
    protected void buildContent() {
        gifView.no2(e -> {
            store.reporter.clickDerivative(taskId);
            store.sharePresenter.doClickCrossPromotion(taskId);
            hide();
        });
        confirmButton.no2(e -> {
            store.reporter.clickDerivative(taskId);
            store.sharePresenter.doClickCrossPromotion(taskId);
            hide();
        });
        ((com.dradetra.Y7eE) countDownView.no2(new String[]{"closeBtn"})).no2(e -> {
            store.reporter.closeDerivative(taskId);
            store.sharePresenter.doCloseCrossPromotion(taskId);
            hide();
        });
    }

    @Override
    public void zbp1Z() {
        super.zbp1Z();
        timer.no2();
    }
}
