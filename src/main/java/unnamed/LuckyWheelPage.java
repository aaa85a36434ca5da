/*
 * Spins a twelve-slot wheel by rotating turnNode. After the delay given to startSpin, onFrame
 * turns the wheel by hand: in phase 1 the speed eases in from 0 to 1080 degrees per second over
 * one second, then holds in phase 2. spinToSlot sets phase to 0 and hands the wheel to tweens that
 * slow it onto the reward slot, bounce, and call onSpinEnded. onSpinEnded clears the spin flags,
 * runs onFinished and plays the reward pop. pauseWheel and resumeWheel gate onFrame through active
 * and pause or resume tweens on the page, turnNode and every slot node.
 */
package unnamed;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.draranex.core.GameContext;
import com.dradetra.tween.EaseType;

public class LuckyWheelPage extends com.dradetra.DisplayObject implements com.dradetra.TouchHandler {

	private Array<WheelSlot> slots = new Array<>();

	private float elapsed;

	private float phaseDuration;

	private float angularSpeed;

	private float spinDistance;

	private float startSpeed;

	private float targetAngle;

	/**
	 * When 1, onFrame waits for the wheel to come within 15 degrees of targetAngle and then plays
	 * the bounce; startSpin and spinToSlot reset it to 0.
	 */
	private int settleState;

	/**
	 * 0 leaves rotation to tweens; 1 and 3 recompute angularSpeed from eased time, 5 only advances
	 * elapsed, and any value above 0 makes onFrame add speed times delta.
	 */
	private int phase;

	private boolean stopping;

	private boolean spinning;

	private int tickIndex;

	private com.dradetra.DisplayObject turnNode;

	private int rewardIndex;

	private boolean rewardNotified;

	private int active = 1;

	private Runnable onFinished;

	public LuckyWheelPage() {
		registerTouch(this);
	}

	/**
	 * Clearing spinning and stopping lets a later startSpin through; the reward item for
	 * rewardIndex is then placed over the wheel, scaled, faded and removed by 0.5 s tweens.
	 */
	private void onSpinEnded() {
		spinning = false;
		stopping = false;
		if (onFinished != null) {
			onFinished.run();
		}
		((GameContext) gameRoot).adManager.vibrate(
				new long[] { 0L, 10L, 10L, 1L }
		);
		com.dradetra.DisplayObject rewardItem = getChildByPath(
				"main/转盘相关/转盘奖励单个"
		);
		rewardItem.controllers.setPage("rewardId", rewardIndex + "");
		rewardItem.setPivotAndVisible(0.5F, 0.23F, true);
		rewardItem.setPosition(364.0F, 118.0F);
		rewardItem.addTween(
				com.dradetra.tween.Tweens.scaleTo(0.5F, 3.0F, EaseType.QuartOut)
		);
		rewardItem.addTween(com.dradetra.tween.Tweens.fadeTo(0.5F, 0.0F));
		rewardItem.addTween(com.dradetra.tween.Tweens.remove(0.5F));
	}

	private float computeTargetAngle(int turns) {
		return this.findSlotAngle(this.rewardIndex) + 360.0F * turns;
	}

	private void initSlots() {
		// slot number -> position on the wheel (index 0 unused)
		int[] slotOrder = new int[]{
				0,
				5,
				1,
				3,
				9,
				6,
				4,
				10,
				8,
				12,
				2,
				11,
				7
		};

		for (int i = 1; i <= 12; ++i) {
			int order = slotOrder[i];
			com.dradetra.DisplayObject node = this.turnNode.getChildByPath(
					new String[]{"item" + i}
			);
			WheelSlot slot = new WheelSlot();
			slot.node = node;
			slot.slotIndex = i;
			// Positions are 30 degrees apart: item 1 has order 5, so it gets 120 degrees and its
			// node is turned to 360 - 120 = 240.
			slot.slotAngle = 30.0F * (order - 1);
			if (order == 1) {
				slot.slotAngle = 0.0F;
			}

			node.setRotation(360.0F - slot.slotAngle);
			this.slots.add(slot);
		}
	}

	/**
	 * Linear search; index must be an item number from 1 to 12 added by initSlots, otherwise slot
	 * stays null and reading slotAngle throws a NullPointerException.
	 */
	public float findSlotAngle(int index) {
		WheelSlot slot = null;
		for (int i = 0; i < this.slots.size; ++i) {
			WheelSlot candidate = this.slots.get(i);
			if (candidate.slotIndex == index) {
				slot = candidate;
				break;
			}
		}

		return slot.slotAngle;
	}

	@Override
	protected void onEnterStage() {
		super.onEnterStage();
		// turnNode must be found before initSlots, which reads the item children from it.
		this.turnNode = this.getChildByPath(new String[]{"turnNode"});
		this.registerUpdateNode();
		this.initSlots();
	}

	@Override
	public void onTouchBegin(com.dradetra.TouchEvent event) {
		this.onTouchMove(event);
	}

	@Override
	public void onTouchEnd(com.dradetra.TouchEvent event) {}

	@Override
	public boolean acceptsTouch(com.dradetra.TouchEvent event) {
		return true;
	}

	public void pauseWheel() {
		this.active = 0;
		this.pauseTweens();
		this.turnNode.pauseTweens();

		for (int i = 0; i < this.slots.size; ++i) {
			this.slots.get(i).node.pauseTweens();
		}
	}

	@Override
	public void onTouchMove(com.dradetra.TouchEvent event) {
		Vector2 touch = this.gameRoot.getCurrentScene().globalToLocal(
				event.x,
				event.y
		);
		Vector2 center = this.localToGlobal(0.5F, 0.5F);
		float dx = touch.x - center.x;
		float dy = touch.y - center.y;
		float radius = this.getWidth() * 0.5F;
		// Reacts only inside half the page width of the reference point and at least 50 units
		// above it; since onTouchBegin routes here, both a press and every drag event there report
		// and may open the popup.
		if (dx * dx + dy * dy <= radius * radius &&
			touch.y <= center.y - 50.0F) {
			GameContext game = (GameContext) this.gameRoot;
			game.player.reporter.clickIndex(7);
			if (game.player.gameLogic.hasRealMoneySwitch()) {
				game.getCurrentScene().openPopup(
						SplinkoRedeemScreen.class,
						1
				);
			}
		}
	}

	public void spinToSlot(int extraTurns) {
		if (this.spinning && !this.stopping) {
			// Setting phase to 0 stops onFrame from adding speed times delta, so the tweens below
			// own the rotation from here.
			this.phase = 0;
			this.stopping = true;
			int turns = (int) (this.turnNode.getRotation() / 360.0F);
			// Target is the next whole turn past the current angle, plus the slot angle and
			// extraTurns full turns: at rotation 1000, turns is 2 and base 1080, so slot angle 60
			// with one extra turn gives 1500.
			float baseAngle = (turns + 1) * 360;
			float targetAngle = baseAngle + this.computeTargetAngle(extraTurns);
			this.targetAngle = targetAngle;
			// QuadOut starts at twice its average speed, so dividing the distance by half the
			// current speed starts the tween near angularSpeed: 500 degrees at 1080 degrees per
			// second takes about 0.93 s.
			float duration = (this.targetAngle -
							  this.turnNode.getRotation()) /
							 (this.angularSpeed * 0.5F);
			this.settleState = 0;
			this.turnNode.addTween(
					com.dradetra.tween.Tweens.rotateTo(
							duration,
							this.targetAngle,
							EaseType.QuadOut
					)
			);
			// At 40% of the time the rotation restarts from where it is with 80% of the duration,
			// easing out again over the rest.
			this.turnNode.addTween(
					com.dradetra.tween.Tweens.call(
							0.4F * duration, () -> {
								this.turnNode.killAllTweens();
								this.turnNode.addTween(
										com.dradetra.tween.Tweens.rotateTo(
												duration * 0.8F,
												targetAngle,
												EaseType.QuadOut
										)
								);
							}
					)
			);
			this.addTween(
					com.dradetra.tween.Tweens.tweenValue(
							1.5F,
							3.0F,
							1.0F,
							this::onSpinTick
					)
			);
			// At 110% of the time the rotation tweens give way to a bounce that overshoots by 8
			// degrees, drops to 4 below, then lands on the target in 0.08 s steps; onSpinEnded
			// follows 0.2 s later.
			this.addTween(
					com.dradetra.tween.Tweens.call(
							duration * 1.1F, () -> {
								this.turnNode.killAllTweens();
								this.turnNode.addTween(
										com.dradetra.tween.Tweens.sequence(new com.dradetra.tween.Tween[]{
												com.dradetra.tween.Tweens.rotateTo(
														0.08F,
														8.0F + targetAngle
												),
												com.dradetra.tween.Tweens.rotateTo(
														0.08F,
														targetAngle - 4.0F
												),
												com.dradetra.tween.Tweens.rotateTo(
														0.08F,
														targetAngle
												)
										})
								);
								this.addTween(
										com.dradetra.tween.Tweens.call(
												0.2F,
												this::onSpinEnded
										)
								);
							}
					)
			);
			this.tickIndex = (int) ((this.turnNode.getRotation() +
									 15.0F) /
									 30.0F);
		}
	}

	public void startSpin(int rewardIndex, float delay) {
		// Ignored while a spin is running; rewardNotified is reset so this spin's first sector
		// change vibrates.
		if (!this.spinning) {
			this.spinning = true;
			this.rewardIndex = rewardIndex;
			this.rewardNotified = false;
			this.phase = 0;
			this.settleState = 0;
			this.turnNode.killAllTweens();
			this.killAllTweens();
			this.tickIndex = (int) ((this.turnNode.getRotation() +
									 15.0F) /
									 30.0F);
			this.addTween(
					com.dradetra.tween.Tweens.call(
							delay, () -> {
								this.phase = 1;
								this.elapsed = 0.0F;
								this.phaseDuration = 1.0F;
								this.angularSpeed = 0.0F;
								this.startSpeed = 0.0F;
								this.spinDistance = 1080.0F;
								this
										.addTween(
												com.dradetra.tween.Tweens.tweenValue(
														1.5F,
														1.0F,
														3.0F,
														this::onSpinTick
												)
										);
							}
					)
			);
		}
	}

	@Override
	public void onFrame(float delta) {
		super.onFrame(delta);
		if (this.active >= 1) {
			float angle;
			if (this.phase == 1 ||
				this.phase == 3 ||
				this.phase == 5) {
				this.elapsed += delta;
				// elapsed is clamped so the eased ratio never passes 1; phase 1 moves to 2 and 3
				// to 4, keeping the previous frame's speed.
				if (this.elapsed >= this.phaseDuration) {
					this.elapsed = this.phaseDuration;
					if (this.phase == 1) {
						this.phase = 2;
					}

					if (this.phase == 3) {
						this.phase = 4;
					}
				}

				if (this.phase == 1) {
					// Halfway through phase 1, QUAD_IN gives 0.25, so speed is 0 + 1080 * 0.25 =
					// 270 degrees per second.
					this.angularSpeed = (float) ((double) this.startSpeed +
										(double) this.spinDistance *
										com.dradetra.tween.Easing.QUAD_IN.apply(
												this.elapsed /
												this.phaseDuration
										));
				} else if (this.phase == 3) {
					this.angularSpeed = (float) ((double) this.startSpeed +
										(double) this.spinDistance *
										com.dradetra.tween.Easing.QUAD_OUT.apply(
												this.elapsed /
												this.phaseDuration
										));
				}
			}

			if (this.phase > 0) {
				this.turnNode.setRotation(
						this.turnNode.getRotation() +
						delta *
						this.angularSpeed
				);
			}

			if (this.settleState == 1) {
				angle = this.targetAngle;
				if (Math.abs(
						angle - this.turnNode.getRotation()
				) <= 15.0F) {
					this.settleState = 0;
					this.turnNode.killAllTweens();
					this.turnNode.addTween(
							com.dradetra.tween.Tweens.sequence(new com.dradetra.tween.Tween[]{
									com.dradetra.tween.Tweens.rotateTo(
											0.08F,
											8.0F + angle
									),
									com.dradetra.tween.Tweens.rotateTo(
											0.08F,
											angle - 4.0F
									),
									com.dradetra.tween.Tweens.rotateTo(
											0.08F,
											angle
									)
							})
					);
					this.addTween(
							com.dradetra.tween.Tweens.call(
									0.2F,
									this::onSpinEnded
							)
					);
				}
			}

			angle = this.turnNode.getRotation();
			// Sectors are 30 degrees wide and centred on multiples of 30: 44 degrees gives (44 +
			// 15) / 30 = 1, and 45 gives 2. Only the first change after startSpin vibrates.
			int tick = (int) ((angle + 15.0F) / 30.0F);
			if (tick != this.tickIndex) {
				this.tickIndex = tick;
				if (!this.rewardNotified) {
					this.rewardNotified = true;
					((GameContext) this.gameRoot).adManager.vibrate(
							new long[]{
									0L,
									5L,
									10L,
									1L
							}
					);
				}
			}

		}
	}

	public void resumeWheel() {
		this.active = 1;
		this.resumeTweens();
		this.turnNode.resumeTweens();

		for (int i = 0; i < this.slots.size; ++i) {
			this.slots.get(i).node.resumeTweens();
		}
	}

	void onSpinTick(float value) {}

	public void setOnFinished(Runnable callback) {
		this.onFinished = callback;
	}

	private static class WheelSlot {
		public int slotIndex;
		public float slotAngle;
		public com.dradetra.DisplayObject node;
	}
}
