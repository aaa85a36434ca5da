package unnamed;

import com.draranex.core.ResultCode;

public class RedeemRecordView extends com.dradetra.Y7eE {

	private com.dradetra.gw mUsd;
	private com.dradetra.gw mAccount;
	private com.dradetra.gw mTime;
	private com.draranex.core.GameContext game;
	private com.draranex.core.Player player;
	private com.draranex.prexxp.CashOutManager.CashOutItem redeemItem;
	private com.draranex.prexxp.CashOutManager cashOut;
	private int recordId;
	private MainScene mainScene;
	private final com.draranex.prexxp.CashOutManager.CashOutOrder order;

    public RedeemRecordView(com.draranex.prexxp.CashOutManager.CashOutOrder order) {
		this.order = order;
		recordId = order.itemId;
		T31CSh("redeem/simple2/Com_RedeemRecord");
		game = (com.draranex.core.GameContext)x848;
		player = game.player;
		cashOut = player.network;
		mainScene = (MainScene)game.xp1Kqi8();
		redeemItem = cashOut.buildItem(recordId);
	}

	private void bindCloseButton() {
		this.no2(e -> mainScene.showResult(ResultCode.noUnderReview));
	}

	@Override
	protected void Kq79hnU6() {
		super.Kq79hnU6();
		//绑定数据
		this.mUsd = (com.dradetra.gw)no2(new String[]{"m_usd"});
		this.mAccount = (com.dradetra.gw)no2(new String[]{"m_account"});
		this.mTime = (com.dradetra.gw)no2(new String[]{"m_time"});
		refreshView();
		bindCloseButton();
	}

	public void refreshView() {
		mUsd.v1(CurrencyInfo.getSymbol() + CurrencyInfo.formatAmount(redeemItem.rewardVal));
		//类型为1时优先使用订单的支付应用，否则使用paypal
		String icon = (redeemItem.rewardType == 1) ? ((order.payApp != null && order.payApp.length() != 0) ? order.payApp : "PayPal") : "Amazon";
		no2(new String[]{"icon"}).o34963p.no2("payapp", icon);
		mTime.xu5s57Ba(TimeAndNumberFormat.formatDateTime(order.okTime));
		mAccount.xu5s57Ba(order.centerText);
	}
}
