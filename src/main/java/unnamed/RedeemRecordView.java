/*
 * Row view for one cash-out order. The constructor loads the row layout and builds the reward item
 * from the order's item id. On entering the stage, the labels are looked up and filled with the
 * amount, payment icon, completion time and account text, and a click handler is attached.
 * Clicking the row asks the main scene to show the under-review result.
 */
package unnamed;

import com.draranex.core.ResultCode;

public class RedeemRecordView extends com.dradetra.ClickableComponent {

	private com.dradetra.TextLabel mUsd;
	private com.dradetra.TextLabel mAccount;
	private com.dradetra.TextLabel mTime;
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
		addChildFromUrl("redeem/simple2/Com_RedeemRecord");
		game = (com.draranex.core.GameContext)gameRoot;
		player = game.player;
		cashOut = player.cashOut;
		// Assumes the current scene is a MainScene when the row is created; otherwise this cast
		// fails.
		mainScene = (MainScene)game.getCurrentScene();
		redeemItem = cashOut.buildItem(recordId);
	}

	private void bindCloseButton() {
		// The listener is added to the row itself, so the whole row is clickable.
		this.addClickListener(e -> mainScene.showResult(ResultCode.noUnderReview));
	}

	@Override
	protected void onEnterStage() {
		super.onEnterStage();
		//绑定数据
		this.mUsd = (com.dradetra.TextLabel)getChildByPath(new String[]{"m_usd"});
		this.mAccount = (com.dradetra.TextLabel)getChildByPath(new String[]{"m_account"});
		this.mTime = (com.dradetra.TextLabel)getChildByPath(new String[]{"m_time"});
		refreshView();
		bindCloseButton();
	}

	public void refreshView() {
		mUsd.setTitle(CurrencyInfo.getSymbol() + CurrencyInfo.formatAmount(redeemItem.rewardVal));
		//类型为1时优先使用订单的支付应用，否则使用paypal
		String icon = (redeemItem.rewardType == 1) ? ((order.payApp != null && order.payApp.length() != 0) ? order.payApp : "PayPal") : "Amazon";
		getChildByPath(new String[]{"icon"}).controllers.setPage("payapp", icon);
		mTime.setLabelText(TimeAndNumberFormat.formatDateTime(order.okTime));
		mAccount.setLabelText(order.centerText);
	}
}
