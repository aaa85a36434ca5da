/*
 * Popup that shows an invite reward and leads into sharing. setArguments must supply reward data,
 * amount and unrewarded count before display. onShown hides the close button, fills the amount
 * text and reports the open. The OK button reports the click and starts a share. A share response
 * of the matching type either hides the dialog on success or reveals the close button after a
 * delay.
 */
package unnamed;

import com.draranex.core.PlayerEventType;
import com.draranex.prexxp.ShareInvitePresenter;

public class InviteRewardDialog extends BasePresenter {
	private double rewardAmount;
	private String rewardData;
	private com.dradetra.ClickableComponent closeButton;
	private int unrewardCount;
	/**
	 * Passed with the confirm request; share responses carrying any other type are ignored.
	 */
	private int shareType = 3;

	public InviteRewardDialog() {
		setMode(1);
		gameRoot.loadPackage("res/invite.fui");
		addChildFromUrl("invite/页面_奖励裂变");
	}

	private void showCloseDelayed(float delay) {
		if (closeButton == null) {//有可能还没有建构完成
			return;
		}
		//假设已经在显示状态里就不再显示了
		if (!closeButton.isEnabled() || !closeButton.isEffectivelyVisible()) {
			// Clearing pending tweens first keeps repeated calls from stacking several delayed
			// reveals.
			closeButton.killAllTweens();
			closeButton.addTween(com.dradetra.tween.Tweens.call(delay
					, () -> {
						closeButton.setEnabled(true);
						closeButton.setInternalVisible(true);
					}
			));
		}
	}

	@Override
	protected void onShown() {
		closeButton = (com.dradetra.ClickableComponent)getChildByPath(new String[]{"mBtnClose"});
		closeButton.setEnabled(false);
		closeButton.setInternalVisible(false);
		//监听分享事件
		player.addCallback(this, PlayerEventType.OnShareRewardResponded, args -> {
			// Only a null or empty array is rejected, yet args[1] is also read, so responders must
			// send both the type and the success flag.
			if (args == null || args.length <= 0) return;
			int respondedType = (int)args[0];
			boolean success = (boolean)args[1];
			if (shareType != respondedType) return;
			if (success) {
				hide();
			} else {
				//显示关闭按钮
				showCloseDelayed(0.5f);
			}

		});


		//刷新界面
		String rewardText = CurrencyInfo.getSymbol() + CurrencyInfo.formatAmount(rewardAmount);
		getChildByPath(new String[]{"rewardText"}).setTitle(rewardText);

		//刷新状态，表示打开了窗口
		player.reporter.reportInviteFriendsReward(unrewardCount);

	}

	@Override
	public void setArguments(Object[] args) {
		super.setArguments(args);
		// Expects a String, a double and an int in that order; other types fail the casts.
		rewardData = (String)args[0];
		rewardAmount = (double)args[1];
		unrewardCount = (int)args[2];
	}

	@Override
	protected void buildContent() {
		((com.dradetra.ClickableComponent) getChildByPath(new String[]{"btnOK"})).addClickListener(e -> {
			//领取后显示分享对话框
			//事先记录奖励
			player.reporter.clickInviteFriendsReward(unrewardCount);
			// The close button is scheduled only when the share confirm call returns true.
			if (player.sharePresenter.doConfirmReward(shareType, rewardData)) {
				//打开分享窗口一段时间后显示关闭按钮
				showCloseDelayed(ShareInvitePresenter.closeButtonDelay);
			}
		});

		closeButton.addClickListener(e -> {
			player.reporter.closeInviteFriendsReward(unrewardCount);
			hide();
		});
	}
}
