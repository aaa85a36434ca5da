/*
 * setArguments must run before onShown, which shows the stored amount. The OK button sends the
 * share type and reward data to the share presenter, and the dialog closes itself when a response
 * for its own share type reports success.
 */
package unnamed;

import com.draranex.core.PlayerEventType;
import com.dradetra.ClickableComponent;

/**
 * Share reward prompt (share key "2"): the reward and a Share button. A successful share
 * closes it; Close closes it at any time.
 */
public class ShareRewardDialog extends BasePresenter {
    private final int shareType;
    private String rewardData;
    private double rewardAmount;

    public ShareRewardDialog() {
        this(2, "invite/页面_奖励分享");
    }

    protected ShareRewardDialog(int shareType, String item) {
        this.shareType = shareType;
        setMode(1);
        // The invite package is loaded before addChildFromUrl takes the item from it.
        gameRoot.loadPackage("res/invite.fui");
        addChildFromUrl(item);
    }

    @Override
    public void setArguments(Object[] args) {
        super.setArguments(args);
        rewardData = (String) args[0];
        // args[1] must be a Double; a null there fails on unboxing.
        rewardAmount = (double) args[1];
    }

    @Override
    protected void onShown() {
        getChildByPath(new String[]{"rewardText"}).setTitle(CurrencyInfo.getSymbol() + CurrencyInfo.formatAmount(rewardAmount));
        player.addCallback(this, PlayerEventType.OnShareRewardResponded, args -> {
            // args[0] is the share type and args[1] the success flag. A type 4 response leaves a
            // type 2 dialog open, and a failed share leaves either one open.
            if ((int) args[0] == shareType && (boolean) args[1]) {
                hide();
            }
        });
    }

    @Override
    protected void buildContent() {
        ((ClickableComponent) getChildByPath(new String[]{"btnOK"})).addClickListener(e -> player.sharePresenter.doConfirmReward(shareType, rewardData));
        ((ClickableComponent) getChildByPath(new String[]{"mBtnClose"})).addClickListener(e -> hide());
    }
}
