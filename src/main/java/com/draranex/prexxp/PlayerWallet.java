package com.draranex.prexxp;

import com.draranex.core.PlayerEventType;
import com.draranex.core.PlayerModule;
import com.draranex.core.ViewParams;
import com.dradetra.Money;
import com.dradetra.GuiUtils;
import com.ixsatro.GameSaveData;

/**
 * Gold and cash live in the shared game save; every change notifies listeners.
 */
public class PlayerWallet extends PlayerModule {
	public ViewParams saver;
	public GameSaveData wallet;
	public boolean spendGold(long gold) {
		return trySpendGold(new Money(gold));
	}

	@Override
	protected void onInit() {
		saver = store.saver;
		wallet = (GameSaveData) saver.getValue();
	}

	public boolean hasGold(long gold) {
		return wallet.gold.isAtLeast(new Money(gold));
	}

	/**
	 * No balance check is made here; callers check with hasCash first.
	 */
	public void subtractCash(long cash) {
		wallet.cashCoin = wallet.cashCoin.minus(cash);
		saver.markDirty();
		// The event fires after the field is replaced, so listeners read the new balance.
		player.dispatchEvent(PlayerEventType.OnCashChanged);
	}

	public boolean hasCash(long cash) {
		return wallet.cashCoin.longValue() >= cash;
	}

	public void addCash(long cash) {
		wallet.cashCoin = wallet.cashCoin.plus(cash);
		saver.markDirty();
		player.dispatchEvent(PlayerEventType.OnCashChanged);
	}
	public void addGold(long gold) {
		addGold(new Money(gold));
	}
	/**
	 * The wallet changes only when the check passes; otherwise it is left as is, the attempt is
	 * logged and false returned, so callers must check the result.
	 */
	public boolean trySpendGold(Money gold) {
		if(wallet.gold.isAtLeast(gold)) {
			wallet.gold = wallet.gold.minus(gold);
			saver.reset(true);
			player.dispatchEvent(PlayerEventType.OnGoldChanged);
			return true;
		}
		GuiUtils.log("扣金币失败：", gold);
		return false; 
	}

	public void addGold(Money value) {
		wallet.gold = wallet.gold.plus(value);
		saver.markDirty();
		player.dispatchEvent(PlayerEventType.OnGoldChanged);
	}
	
	
}
