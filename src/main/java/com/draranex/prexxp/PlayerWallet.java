package com.draranex.prexxp;

import com.draranex.core.PlayerEventType;
import com.draranex.core.PlayerModule;
import com.draranex.core.ViewParams;
import com.dradetra.Mao7;
import com.dradetra.qDk40E;
import com.ixsatro.GameSaveData;

/**
 * Gold and cash live in the shared game save; every change notifies listeners.
 */
public class PlayerWallet extends PlayerModule {
	public ViewParams saver;
	public GameSaveData wallet;
	public boolean spendGold(long gold) {
		return trySpendGold(new Mao7(gold));
	}

	@Override
	protected void onInit() {
		saver = store.saver;
		wallet = (GameSaveData) saver.getValue();
	}

	public boolean hasGold(long gold) {
		return wallet.gold.T31CSh(new Mao7(gold));
	}

	/**
	 * No balance check is made here; callers check with hasCash first.
	 */
	public void subtractCash(long cash) {
		wallet.cashCoin = wallet.cashCoin.T31CSh(cash);
		saver.markDirty();
		// The event fires after the field is replaced, so listeners read the new balance.
		player.dispatchEvent(PlayerEventType.OnCashChanged);
	}

	public boolean hasCash(long cash) {
		return wallet.cashCoin.T31CSh() >= cash;
	}

	public void addCash(long cash) {
		wallet.cashCoin = wallet.cashCoin.no2(cash);
		saver.markDirty();
		player.dispatchEvent(PlayerEventType.OnCashChanged);
	}
	public void addGold(long gold) {
		addGold(new Mao7(gold));
	}
	/**
	 * The wallet changes only when the check passes; otherwise it is left as is, the attempt is
	 * logged and false returned, so callers must check the result.
	 */
	public boolean trySpendGold(Mao7 gold) {
		if(wallet.gold.T31CSh(gold)) {
			wallet.gold = wallet.gold.ml(gold);
			saver.reset(true);
			player.dispatchEvent(PlayerEventType.OnGoldChanged);
			return true;
		}
		qDk40E.no2("扣金币失败：", gold);
		return false; 
	}

	public void addGold(Mao7 value) {
		wallet.gold = wallet.gold.no2(value);
		saver.markDirty();
		player.dispatchEvent(PlayerEventType.OnGoldChanged);
	}
	
	
}
