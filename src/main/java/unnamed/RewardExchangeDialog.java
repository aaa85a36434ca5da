/*
 * Popup that receives a SpinActivityManager and a reward index through setArguments; close just
 * hides it, while claim passes the index to tryClaimMaxPrize and then hides it.
 */
package unnamed;

public class RewardExchangeDialog extends BasePresenter {

	private SpinActivityManager activity;
	private int rewardIndex;

	public RewardExchangeDialog() {
		addChildFromUrl("sw_real_021/奖品兑换弹窗");
	}

	@Override
	public void setArguments(Object[] params) {
		super.setArguments(params);
		this.activity = (SpinActivityManager) params[0];
		// params[1] must be an Integer; it is unboxed here.
		this.rewardIndex = (int) params[1];
	}

	@Override
	protected void buildContent() {
		((com.dradetra.ClickableComponent) getChildByPath("m_btnClose")).addClickListener(
				e -> hide()
		);
		((com.dradetra.ClickableComponent) getChildByPath("m_btnClaim"))
				.addClickListener(
						e -> {
							this.activity.tryClaimMaxPrize(this.rewardIndex);
							hide();
						}
				);
	}

	@Override
	protected void onShown() {

	}
}
