/*
 * Builds cash-out item views and saved withdrawal orders. The item table comes from getConfigMap,
 * which picks one of several config maps by the game's numerical version. buildItem joins one
 * config entry with the player's current balance to work out progress. submitCashOut first creates
 * and saves an order through createOrder, then passes its key to the ad manager's cash-out dialog.
 * completeCashOut later stamps that order with okTime, deducts the configured amount by currency
 * type, fires OnCashOutOk and saves; only stamped orders appear in getCompletedOrders.
 */
package com.draranex.prexxp;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.draranex.core.PlayerEventType;
import com.draranex.core.PlayerModule;
import com.draranex.core.SaveSlot;
import com.dradetra.Money;
import com.dradetra.GuiUtils;
import com.ixsatro.CashOutConfig;
import com.ixsatro.CashOutData;

import java.util.Iterator;

import unnamed.CurrencyInfo;
import unnamed.TimeAndNumberFormat;

public class CashOutManager extends PlayerModule {
	private CashOutData orders;
	private SaveSlot saver;
	/**
	 * Selected payment app, held only in this field; createOrder copies it onto new orders only
	 * when orderIndex is 1.
	 */
	private String payApp;

	@Override
	protected void onInit() {
		saver = store.cashOutSaver;
		orders = (CashOutData) saver.getValue();
		CurrencyInfo.forCurrentLocale();
		
		
		// The default pay app is the name of the first entry, read after forCurrentLocale.
		payApp = CurrencyInfo.getEntries()[0].name;
	}

	@Override
	public void onStart() {
	}
	public String getPayApp() {
		return payApp;
	}
	public void setPayApp(String payApp) {
		this.payApp = payApp;
	}
	/**
	 * Display snapshot for one config entry; progress is current divided by target, and for
	 * collect type 2 the target is in ten-thousandths.
	 */
	public static class CashOutItem {
		public int itemId;
		public String title;
		public int rewardVal;
		public int rewardType;
		public int target;
		public long current;
		public String currentText;
		public String targetText;
		public String collectTypeText;
		public float progress;

	}

	/**
	 * View of a saved order; a positive okTime marks it completed.
	 */
	public static class CashOutOrder {
		public String payApp;
		public long createTime; // 秒
		public long okTime;
		public String centerText;
		public int itemId;
	}

	public CashOutConfig.ItemMeta getItemMeta(int id) {
		// Config maps are keyed by the id's decimal string, so id 3 looks up "3"; an id that is
		// not there gives null.
		return getConfigMap().get(id+"");
	}
	public Array<CashOutItem> getItems() {
		Array<CashOutItem> array = new Array<>();

		// One view per config entry, in the map's iteration order rather than by id.
		Iterator<ObjectMap.Entry<String, CashOutConfig.ItemMeta>> iterator = getConfigMap().iterator();
		while (iterator.hasNext()) {
			CashOutConfig.ItemMeta value = iterator.next().value;
			CashOutItem item = buildItem(value.id);
			array.add(item);
		}

		return array;
	}

	public Array<CashOutOrder> getCompletedOrders() {
		Array<CashOutOrder> array = new Array<>();

		ObjectMap<String, CashOutData.Data> map = orders.outMap;
		Iterator<ObjectMap.Entry<String, CashOutData.Data>> iterator = map.iterator();
		while (iterator.hasNext()) {
			String key = iterator.next().key;
			CashOutOrder sendView = toOrderView(key);
			// Only orders with a positive okTime, as completeCashOut sets it, are kept.
			if (sendView.okTime > 0) {
				array.add(sendView);
			}
		}
		// Oldest first, since createTime is in seconds: 100 sorts before 160 because 100-160 is
		// negative.
		array.sort((x,y)->{
			return (int) (x.createTime-y.createTime);
		});
		return array;
	}

	public ObjectMap<String, CashOutConfig.ItemMeta> getConfigMap() {
		// Versions 100, 150 and 300 each have their own table; any other value, for example 200,
		// falls back to confignew150.
		int curNumericalVersion = player.gameLogic.getCurNumericalVersion();
		if (curNumericalVersion == 100) {
			return config.cashOutConfig.config;
		} else if (curNumericalVersion == 150) {
			return config.cashOutConfig.config150;
		} else if (curNumericalVersion == 300) {
			return config.cashOutConfig.config300;
		} else {
			return config.cashOutConfig.confignew150;
		}
	}

	public CashOutData.Data getOrder(String orderKey) {
		return orders.outMap.get(orderKey);
	}

	/**
	 * orderIndex is also the order type and decides whether payApp is stored; custom is always
	 * passed as null.
	 */
	public void submitCashOut(int orderIndex, int itemId) {
		CashOutData.Data order = createOrder(orderIndex, itemId);
		String payApp = this.payApp;
		String custom = null;
		// The order is already in the map and saved when the dialog is shown, and its orderKey is
		// the key completeCashOut looks up.
		player.context.adManager.showCashOutDialog(orderIndex, order.orderKey, payApp, custom);
	}

	/**
	 * Defaults are the raw collectVal as target and targetText, with currentText "0"; each collect
	 * type below then overrides what it needs.
	 */
	public CashOutItem buildItem(int itemId) {
		CashOutConfig.ItemMeta meta = getItemMeta(itemId);
		CashOutItem view = new CashOutItem();
		view.itemId = itemId;
		view.title = meta.title;
		view.rewardVal = meta.rewardVal;
		view.rewardType = meta.rewardType;
		String imageUrl = meta.cardStr;
		view.collectTypeText = meta.collectType+"";
		view.target = meta.collectVal;
		view.targetText = meta.collectVal+"";
		view.currentText = "0";
		// Type 1 reads gold with grouped digits, types 3 and 5 show the raw count, and type 4
		// stays at 0 with currentText "0".
		switch (meta.collectType) {
		case 1: {
			view.current = player.gameLogic.getGold().longValue();
			view.targetText = TimeAndNumberFormat.formatGroupedNumber(meta.collectVal)+"";
			view.currentText = TimeAndNumberFormat.formatGroupedNumber(view.current)+"";
		}
			break;
		case 2: {
			view.current = player.gameLogic.getCashCoin();
			view.targetText = CurrencyInfo.formatAmount(meta.collectVal);
			// Cash coin is counted in ten-thousandths, so the target is scaled to match:
			// collectVal 5 gives a target of 50000, and a balance of 25000 shows as
			// formatAmount(2.5) with progress 0.5.
			view.target = (int) (10000.0 * meta.collectVal);
			view.currentText = CurrencyInfo.formatAmount((double) view.current / 10000);
		}
			break;
		case 3: {
			view.current = player.gameLogic.getAmazonGold();
			view.currentText = view.current+"";
		}
			break;
		case 4: {
			view.current = 0;
		}
			break;
		case 5: {
			// Type 5 uses getWinAbcKinds, the number of distinct letters won.
			view.current = player.mystery.getWinAbcKinds();
			view.currentText = view.current+"";
		}
			break;
		}
		// Float division, so progress passes 1 once the balance exceeds the target; 150 of 100
		// gives 1.5.
		view.progress = view.current/(float)view.target;
		return view;
	}

	/**
	 * An unknown key only logs and returns, leaving all balances unchanged.
	 */
	public void completeCashOut(String orderKey, String centerText) {
		CashOutData.Data order = getOrder(orderKey);
		if (order == null) {
			GuiUtils.log("CashOut data:",order);
			return;
		}
		order.okTime = TimeAndNumberFormat.currentTimeSeconds();
		order.centerText = centerText;
		// The deduction follows the collectValueType saved on the order when it was created, not
		// the collectType that buildItem uses; any other value deducts nothing.
		switch (order.collectValueType) {
		case 1: {
			player.wallet.trySpendGold(order.outVal);
		}
			break;
		case 2: {
			// outVal holds the config collectVal, which buildItem scales by 10000 for cash coin,
			// and it is converted before subtracting.
			player.wallet.subtractCash( TimeAndNumberFormat.toTenThousandths( (float) order.outVal.longValue()));
		}
			break;
		case 3: {
			player.gameLogic.spendAmazonGold((int) order.outVal.longValue());
		}
			break;
		}
		player.dispatchEvent(PlayerEventType.OnCashOutOk,order.type);
		// Saved after the event is dispatched, so the stamp and the deduction are written
		// together.
		saver.reset(true);
	}

	/**
	 * The key is orderIndex_itemId_seconds, for example 1_3_500. A second request for the same
	 * index and item within the same second returns the existing order unchanged.
	 */
	public CashOutData.Data createOrder(int orderIndex, int itemId) {
		long time = TimeAndNumberFormat.currentTimeSeconds();
		String orderKey = orderIndex + "_" + itemId + "_" + time;
		CashOutData.Data orderSave = getOrder(orderKey);
		if (orderSave == null) {
			orderSave = new CashOutData.Data();
			orderSave.orderKey = orderKey;
			orderSave.id = itemId;
			orderSave.type = orderIndex;
			// Only orderIndex 1 records payApp; for other types payapp is left unset.
			if (orderIndex == 1) {
				orderSave.payapp = payApp;
			}
			orderSave.createTime = time;
			CashOutConfig.ItemMeta meta = getItemMeta(itemId);
			orderSave.rewardVal = new Money(meta.rewardVal);
			// Amounts are taken from the config when the order is created, so later config changes
			// do not alter existing orders.
			orderSave.outVal = new Money(meta.collectVal);
			orderSave.collectValueType = meta.collectValueType;
			orders.outMap.put(orderKey, orderSave);
			saver.reset(true);
		}
		return orderSave;
	}

	/**
	 * Copies the display fields from the saved order; the key must exist in the map.
	 */
	public CashOutOrder toOrderView(String orderKey) {
		CashOutOrder view = new CashOutOrder();
		CashOutData.Data order = getOrder(orderKey);

		orderKey = order.orderKey;
		view.createTime = order.createTime;
		view.payApp = order.payapp;
		view.okTime = order.okTime;

		Money outVal = order.outVal;
		Money rewardVal = order.rewardVal;
		int collectValueType =  order.collectValueType;
		view.itemId = order.id;
		view.centerText = 	order.centerText;
		

		return view;
	}
}
