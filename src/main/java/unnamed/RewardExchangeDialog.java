package unnamed;

public class RewardExchangeDialog extends BasePresenter {

	private SpinActivityManager activity;
	private int rewardIndex;

	public RewardExchangeDialog() {
		T31CSh("sw_real_021/奖品兑换弹窗");
	}

	@Override
	public void setArguments(Object[] params) {
		super.setArguments(params);
		this.activity = (SpinActivityManager) params[0];
		this.rewardIndex = (int) params[1];
	}

	@Override
	protected void buildContent() {
		((com.dradetra.Y7eE) no2("m_btnClose")).no2(
				e -> hide()
		);
		((com.dradetra.Y7eE) no2("m_btnClaim"))
				.no2(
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
