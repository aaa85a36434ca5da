/*
 * Draws mystery prizes, which are either a letter from a to z or a non-letter prize, and keeps the
 * saved tally of letters won. onStart picks one excluded letter once per save, keeps it at weight
 * 0 and gives every other letter weight 2 in letterMap, so draw and copyEntries rely on onStart
 * having run. draw first chooses between a letter and the non-letter prize with weights 8 and 2,
 * adjusted by today's wins and the non-letter count. It then picks a letter from a copy of
 * letterMap in which letters already won are zeroed. recordWin takes the same encoding draw
 * returns, 1000 plus the letter index or 2000, and onNewDay clears only the daily tallies.
 */
package com.draranex.prexxp;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntMap;
import com.draranex.core.PlayerEventType;
import com.draranex.core.PlayerModule;
import com.draranex.core.SaveSlot;
import com.dradetra.GuiUtils;
import com.ixsatro.CashOutConfig;
import com.ixsatro.MysteryData;

public class MysteryAbc extends PlayerModule {
	/**
	 * Position i here is letter number i+1, the numbering used by letterMap, excludeVal and the
	 * saved win lists.
	 */
	public String[] letters = new String[] { "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v",
		"w", "x", "y", "z" };
	private SaveSlot saver;
	private MysteryData mysteryData;

	public void recordWin(int item) {
		// Item 1005 splits into type 1 and index 5; 2000 gives type 2, which adds 1 to a gameLogic
		// balance instead of a letter, and winGiftCount grows in both cases.
		int type = item / 1000;
		int index = item - type * 1000;
		if(type==1) {
			mysteryData.winCount++;
			mysteryData.dayWinCount++;
			// 添加到历史中奖字母
			mysteryData.winAbcList.add(index);
			mysteryData.dayWinAbcList.add(index);
			player.dispatchEvent(PlayerEventType.OnAbcCountChanged);
		} else {
			player.gameLogic.addAmazonGold(1);
		}
		// 累计中奖次数
		this.mysteryData.winGiftCount++;
		saver.reset(true);
	}


	public boolean canInitBigAbc() {
		// True only while drawing is enabled, before markBigAbcInit has run and while the open
		// count is at most 1.
		return canDraw()&&!mysteryData.isBigAbcInit && player.gameLogic.getOpenCount()<=1;
	}
	public boolean canDraw() {
		//判断大字母开启条件。
		return player.gameLogic.isBigLetterEnabled();
	}

	public int getWinAbcKinds() {
		return getDistinctWinAbc().size;
	}
	@Override
	protected void onInit() {
		saver = store.mysterySaver;
		mysteryData = (MysteryData) saver.getValue();
	}

	/**
	 * Keeps the order of first wins and drops repeats, so 3,5,3 gives 3,5.
	 */
	public Array<Integer> getDistinctWinAbc() {
		Array<Integer> distinctList = new Array();
		for (Integer integer : this.mysteryData.winAbcList) {
			if (!distinctList.contains(integer, false)) {
				distinctList.add(integer);
			}
		}
		return distinctList;
	}

	@Override
	public void onNewDay() {
		// Only the daily tallies reset; winCount, winAbcList and winGiftCount carry over.
		this.mysteryData.dayWinCount =
			0;
		this.mysteryData.dayWinAbcList.clear();
		saver.reset(true);
	}


	public int getWinGiftCount() {
		return mysteryData.winGiftCount;
	}
	@Override
	public void onStart() {
		//从1到26中随机一个权重为0的字母。
		if(mysteryData.excludeVal<=0) {
			// MathUtils.random(1, 26) includes both ends, so any of the 26 letters can be
			// excluded, and saving it keeps the same letter excluded across sessions.
			mysteryData.excludeVal = MathUtils.random(1, 26);
			saver.reset(true);
		}
		// Rebuilt on every start; put replaces the entry with the same index, so repeated starts
		// never duplicate letters.
		for (int i = 0; i < letters.length; i++) {
			int index = i+1;
			LetterEntry entry = new LetterEntry(letters[i], 2);
			entry.index = index;
			if(mysteryData.excludeVal==index) {
				entry.weight = 0;
			}
			letterMap.put(index, entry);
		}
	}

	/**
	 * Master letter weights; draw only changes copies made by copyEntries, so zeroing a weight
	 * there leaves this map untouched.
	 */
	IntMap<LetterEntry> letterMap = new IntMap<LetterEntry>();

	public LetterEntry getEntry(int index) {
		return letterMap.get(index);
	}
	public int getExcludeVal() {
		return mysteryData.excludeVal;
	}
	// 结果：1000+字母序号，或2000（亚马逊）
	public int draw() {
		// Index 1 is a letter and index 2 the non-letter prize, with base odds of 8 to 2.
		Array<WeightedItem> itemList = new Array<WeightedItem>();
		itemList.add(new WeightedItem(1, 8));
		itemList.add(new WeightedItem(2, 2));
		int amazonCount = mysteryData.winAmazonCount;

		int winKinds = getWinAbcKinds();
		CashOutConfig.ItemMeta amazonMeta = player.cashOut.getItemMeta(3);
		// Below item 3's collectVal of non-letter wins, the non-letter prize is blocked while
		// drawing is enabled and fewer than 20 distinct letters are won, and after more than 5
		// wins today the letter weight drops to 2. At or above that count the non-letter prize is
		// switched off.
		if(amazonCount<amazonMeta.collectVal) {
			if(canDraw()&&winKinds<COUNT_OPEN_BIGABC_MAX) {
				itemList.get(1).weight = 0;
				if (GuiUtils.debugLog) {
					GuiUtils.log("RandomMystery", "大字母开，亚马逊权重为0");
				}
			}
			if (mysteryData.dayWinCount > 5) {
				itemList.get(0).weight = 2;
				if (GuiUtils.debugLog) {
					GuiUtils.log("RandomMystery", "当亚马逊球＜" + amazonMeta.collectVal + "每天获得5种不同的字母之后，字母权值临时降低为2");
				}
			}
		}else {
			itemList.get(1).weight = 0;
			if (GuiUtils.debugLog) {
				GuiUtils.log("RandomMystery", "亚马逊权值永久降低为0");
			}
		}
		WeightedItem item = GuiUtils.pickWeighted(itemList, x->x.weight);
		if(GuiUtils.debugLog) {
			WeightedItem firstElement = itemList.get(0);
			WeightedItem lastElement = itemList.get(1);
			GuiUtils.log("RandomMystery-随机权值", firstElement.index+":"+firstElement.weight,lastElement.index+":"+lastElement.weight);
		}
		
		int collectVal = player.cashOut.getItemMeta(3).collectVal;
		
		int replaceVal = collectVal-1; 
		
		// A non-letter pick becomes a letter once the gameLogic balance reaches collectVal minus
		// 1, for example 9 when collectVal is 10.
		if(item.index ==2&&player.gameLogic.getAmazonGold()>=replaceVal) {
			item.index = 1;
		}
		String str = "";
		String strIndex = "";
		String strWeight = "";
		int result = 0;
		//随机到字母时，判断
		if(item.index==1) {
			Array<LetterEntry> copyList = copyEntries();
			int distinctWinAbcSize = getWinAbcKinds();
			// Letters to skip are the bonus item ids plus every lifetime win when drawing is
			// enabled, otherwise only today's wins.
			Array<Integer> arr = player.gameLogic.getBonusItemIds();
			if(canDraw()) {
				for (Integer integer : mysteryData.winAbcList) {
					arr.add(integer);
				}
			}else {
				for (Integer integer : mysteryData.dayWinAbcList) {
					arr.add(integer);
				}
			}
			int weight = 0;
			for (LetterEntry letterEntry : copyList) {
				if(letterEntry.weight>0) {
					if(canDraw()) {
						// Won letters are zeroed only while winCount, which counts repeats too, is
						// below 20.
						if(mysteryData.winCount<COUNT_OPEN_BIGABC_MAX&&arr.contains(letterEntry.index, false)) {
							letterEntry.weight = 0;
							if (GuiUtils.debugLog) {
								GuiUtils.log("RandomMystery","大字母开，更改字母权重钱20不重复:"+letterEntry.index);
							}
						}
					}else {
						// After more than 5 wins today, today's letters keep their weight and may
						// repeat.
						if(mysteryData.dayWinCount>5) {
						}else {
							if(arr.contains(letterEntry.index, false)) {
								letterEntry.weight = 0;
							}
						}
					}
					weight+=letterEntry.weight;
				}
			}
			// If every letter was zeroed, a fresh copy restores the base weights so the pick still
			// has candidates; the excluded letter stays at 0.
			if(weight==0) {
				copyList = copyEntries();
			}
			LetterEntry letterEntry = GuiUtils.pickWeighted(copyList, x->x.weight);
			// Letter c, index 3, gives 1003.
			result = letterEntry.index+1000;
			if(GuiUtils.debugLog) {
				for (LetterEntry letterEntry2 : copyList) {
					str+=(letterEntry2.letter)+",";
					strIndex+=(letterEntry2.index)+",";
					strWeight+=(letterEntry2.weight)+",";
				}
				GuiUtils.log("RandomMystery", ("abc:"+str));
				GuiUtils.log("RandomMystery", ("index:"+strIndex));
				GuiUtils.log("RandomMystery", ("权重:"+strWeight));
			}
		}else {
			result = 2000;
			// Non-letter draws are counted here at draw time, while recordWin only adds to the
			// balance.
			mysteryData.winAmazonCount++;
		}
		if (GuiUtils.debugLog) {
			GuiUtils.formatLong("RandomMystery", result);
		}
		
		saver.reset(true);
		return result;
		
	}
	
	/**
	 * The same cap of 20 limits distinct letters in the prize choice and winCount in the letter
	 * zeroing.
	 */
	public static final int COUNT_OPEN_BIGABC_MAX = 20;

	
	public void markBigAbcInit() {
		mysteryData.isBigAbcInit = true;
		saver.reset(true);
		if(GuiUtils.debugLog) {
			GuiUtils.log("RandomMystery", "初始化大字母完成");
		}
		
	}
	/**
	 * New LetterEntry objects with the same letter, index and weight, so draw can change their
	 * weights freely.
	 */
	public Array<LetterEntry> copyEntries() {
		Array<LetterEntry> newList = new Array<LetterEntry>();
		for (IntMap.Entry<LetterEntry> entry: letterMap) {
			LetterEntry item = (LetterEntry) entry.value;
			LetterEntry letterEntry = new LetterEntry(item.letter, item.weight);
			letterEntry.index = item.index;
			newList.add(letterEntry);
		}
		return newList;
	}

	public static class WeightedItem{
		public int index;

		public int weight;
		public WeightedItem(int index, int weight) {
			this.index = index;
			this.weight = weight;
		}
	}
	public static class LetterEntry{
		public String letter;
		public int index;
		public int weight;
		public LetterEntry(String letter, int weight) {
			this.letter = letter;
			this.weight = weight;
		}
	}
	public boolean isBigAbcReady() {
		// Ready at 9 or more distinct letters won while drawing is enabled.
		return canDraw()&&getWinAbcKinds() >= 9;
	}
	
	/**
	 * Counts repeats in the lifetime list, so the list 4,4,7 gives 2 for index 4.
	 */
	public int countWin(int index) {
		int count = 0;
		for (Integer integer : this.mysteryData.winAbcList) {
			if (integer.intValue() == index) {
				count++;
			}
		}
		return count;
	}

	public boolean hasWin(int index) {
		return this.mysteryData.winAbcList.contains(index, false);
	}

}
