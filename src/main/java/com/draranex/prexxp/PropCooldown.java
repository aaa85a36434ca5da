/*
 * Tracks the clear and light props and the extra-ball grants in the shared GameSaveData.
 * activateProp adds active time and starts a cooldown taken from the switch config. onSecondTick
 * then counts each timer down by one per tick, and the clear timers pause unless
 * gameLogic.spinMode is positive. The daily grant counts reset on a new day and cap
 * getRemainingBalls.
 */
package com.draranex.prexxp;

import com.draranex.core.PlayerEventType;
import com.draranex.core.PlayerModule;
import com.draranex.core.SaveSlot;
import com.ixsatro.GameSaveData;

public class PropCooldown extends PlayerModule {
	private SaveSlot saver;
	private GameSaveData propState ;
	public boolean isLightReady() {
		return this.propState.endLightCoolTime <= 0;
	}

	public int getRemainingBalls() {
		// The allowance is startLevel plus delaySeconds from the switch config, minus both kinds
		// of grants made today, with 0 as the floor; 3 plus 2 with 4 used leaves 1.
		int max = player.gameLogic.getSwitchConfig().startLevel;
		int freeMax = player.gameLogic.getSwitchConfig().delaySeconds+max;
		int watched = this.getDayVideoGetBallCount();
		int cashed = this.getDayGetBallCount();
		int rest = freeMax-watched-cashed;
		if (rest < 0) {
			return  0;
		}
		return rest;
	}

	public boolean isClearReady() {
		return this.propState.endClearCoolTime <= 0;
	}

	@Override
	protected void onInit() {
		saver = store.saver;
		propState = (GameSaveData) saver.getValue();
	}

	public int getLightCoolTime() {
		return propState.endLightCoolTime;
	}

	@Override
	public void onNewDay() {
		propState.dayVideoGetBallCount = 0;
		propState.dayGetBallCount = 0;
		saver.reset(true);
	}

	public int getDayVideoGetBallCount() {
		return propState.dayVideoGetBallCount;
	}

	public boolean isClearExpired() {
		return propState.endClearTime <= 0;
	}

	public void recordGetBall(int type) {
		// Every grant adds 50 balls; type 2 counts toward dayGetBallCount and any other type
		// toward the video count.
		player.gameLogic.addBalls(50);
		if (type == 2) {
			propState.dayGetBallCount++;
		}else {
			propState.dayVideoGetBallCount++;
		}
		saver.reset(true);
	}

	public int getClearCoolTime() {
		return propState.endClearCoolTime;
	}

	public int getDayGetBallCount() {
		return propState.dayGetBallCount;
	}

	@Override
	public void onSecondTick() {
		boolean changed = false;
		// Clear timers count down only while spinMode is positive; light timers always count down.
		if (this.propState.endClearTime > 0 && player.gameLogic.spinMode > 0) {
			propState.endClearTime--;
			changed = true;
		}
		if (this.propState.endLightTime > 0) {
			propState.endLightTime--;
			changed = true;
		}
		if (this.propState.endClearCoolTime > 0 && player.gameLogic.spinMode > 0) {
			propState.endClearCoolTime--;
			changed = true;
		}
		if (this.propState.endLightCoolTime > 0) {
			propState.endLightCoolTime--;
			changed = true;
		}
		if (changed) {
			saver.markDirty();
		}
	}
	public void activateProp(int type) {
		if (type == 1) {// clear
			// Active time stacks, so two clear activations give 120 seconds, but the cooldown is
			// replaced rather than added.
			this.propState.endClearTime += 60;
			this.propState.endClearCoolTime = player.gameLogic.getSwitchConfig().timeoutSeconds;
		}else if(type == 2) {//light
			this.propState.endLightTime += 10;
			this.propState.endLightCoolTime = player.gameLogic.getSwitchConfig().maxRetries;
			player.dispatchEvent(PlayerEventType.OnPropsLightsReward);
		}
		saver.reset(true);
	}
	
}
