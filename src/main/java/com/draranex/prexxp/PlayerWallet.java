/*
 * Holds gold and cash coin in the shared GameSaveData, adding and spending them and firing
 * OnGoldChanged or OnCashChanged after each change.
 */
package com.draranex.prexxp;

import com.draranex.core.PlayerEventType;
import com.draranex.core.PlayerModule;
import com.draranex.core.SaveSlot;
import com.dradetra.Money;
import com.dradetra.GuiUtils;
import com.ixsatro.GameSaveData;

public class PlayerWallet extends PlayerModule {
	public SaveSlot saver;
	public GameSaveData saveData;
	public boolean spendGold(long gold) {
		return trySpendGold(new Money(gold));
	}

	@Override
	protected void onInit() {
		saver = store.saver;
		saveData = (GameSaveData) saver.getValue();
	}

	public boolean hasGold(long gold) {
		return saveData.gold.isAtLeast(new Money(gold));
	}

	/**
	 * Cash changes call markDirty, while a successful trySpendGold calls reset(true).
	 */
	public void subtractCash(long cash) {
		saveData.cashCoin = saveData.cashCoin.minus(cash);
		saver.markDirty();
		player.dispatchEvent(PlayerEventType.OnCashChanged);
	}

	public boolean hasCash(long cash) {
		return saveData.cashCoin.longValue() >= cash;
	}

	public void addCash(long cash) {
		saveData.cashCoin = saveData.cashCoin.plus(cash);
		saver.markDirty();
		player.dispatchEvent(PlayerEventType.OnCashChanged);
	}
	public void addGold(long gold) {
		addGold(new Money(gold));
	}
	/**
	 * Spends only when the balance is at least the amount, so 100 gold covers 100 but not 101; on
	 * failure it logs and changes nothing.
	 */
	public boolean trySpendGold(Money gold) {
		if(saveData.gold.isAtLeast(gold)) {
			saveData.gold = saveData.gold.minus(gold);
			saver.reset(true);
			player.dispatchEvent(PlayerEventType.OnGoldChanged);
			return true;
		}
		GuiUtils.log("扣金币失败：", gold);
		return false; 
	}

	public void addGold(Money value) {
		saveData.gold = saveData.gold.plus(value);
		saver.markDirty();
		player.dispatchEvent(PlayerEventType.OnGoldChanged);
	}
	
	
}
