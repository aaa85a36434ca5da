/*
 * Keeps saved play counters, which are per ad point play counts, total and daily video completions
 * and daily ball counts; each change is saved at once and the daily fields are cleared on a new
 * day.
 */
package com.draranex.prexxp;

import com.draranex.core.AdPointId;
import com.draranex.core.PlayerModule;
import com.draranex.core.SaveSlot;
import com.ixsatro.PlayCountData;

public class PlayRecord extends PlayerModule {
	private SaveSlot saver;
	private PlayCountData stats;
	public boolean isEnabled() {
		return true;
	}

	@Override
	protected void onInit() {
		saver = store.playCountSaver;
		stats = (PlayCountData) saver.getValue();
	}

	@Override
	public void onNewDay() {
		// Skips the reset when no data was loaded.
		if (stats == null) {
			return;
		}

		stats.dailySendBallFallCount = 0;
		stats.dailyPlayCount.clear();
		stats.dailyVideoFinishCount = 0;
		saver.reset(true);
	}
	public void recordPlay(AdPointId point,int count) {
		// Counts are keyed by the point's toString, so recording 2 and then 3 for the same point
		// stores 5.
		String action = point.toString();
		int val = 0;
		if (stats.playCount.containsKey(action)) {
			val = stats.playCount.get(action);
		}
		stats.playCount.put(action, val+count);
		saver.reset(true);
	}

	@Override
	public void onSecondTick() {
	}

	public void addTotalVideoFinish(int count) {
		stats.totalVideoFinishCount += count;
		saver.reset(true);
	}
	public void addDailyVideoFinish(int count) {
		stats.dailyVideoFinishCount += count;
		saver.reset(true);
	}
}
