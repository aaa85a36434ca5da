package unnamed;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.draranex.core.GameContext;
import com.dradetra.tween.EaseType;

public class LuckyWheelPage extends com.dradetra.H457A467 implements com.dradetra.c0jZ6M8B {

	private Array<WheelSlot> slots = new Array<>();

	private float elapsed;

	private float phaseDuration;

	private float angularSpeed;

	private float spinDistance;

	private float startSpeed;

	private float targetAngle;

	private int settleState;

	private int phase;

	private boolean stopping;

	private boolean spinning;

	private int tickIndex;

	private com.dradetra.H457A467 turnNode;

	private int rewardIndex;

	private boolean rewardNotified;

	private int active = 1;

	private Runnable onFinished;

	public LuckyWheelPage() {
		T31CSh(this);
	}

	private void onSpinEnded() {
		spinning = false;
		stopping = false;
		if (onFinished != null) {
			onFinished.run();
		}
		((GameContext) x848).adManager.setTimestamps(
				new long[] { 0L, 10L, 10L, 1L }
		);
		com.dradetra.H457A467 rewardItem = no2(
				"main/转盘相关/转盘奖励单个"
		);
		rewardItem.o34963p.no2("rewardId", rewardIndex + "");
		rewardItem.setPivotAndVisible(0.5F, 0.23F, true);
		rewardItem.xu5s57Ba(364.0F, 118.0F);
		rewardItem.T31CSh(
				com.dradetra.tween.S0.B437x6(0.5F, 3.0F, EaseType.QuartOut)
		);
		rewardItem.T31CSh(com.dradetra.tween.S0.no2(0.5F, 0.0F));
		rewardItem.T31CSh(com.dradetra.tween.S0.T31CSh(0.5F));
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
			com.dradetra.H457A467 node = this.turnNode.no2(
					new String[]{"item" + i}
			);
			WheelSlot slot = new WheelSlot();
			slot.node = node;
			slot.slotIndex = i;
			slot.slotAngle = 30.0F * (order - 1);
			if (order == 1) {
				slot.slotAngle = 0.0F;
			}

			node.setRotation(360.0F - slot.slotAngle);
			this.slots.add(slot);
		}
	}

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
	protected void Kq79hnU6() {
		super.Kq79hnU6();
		this.turnNode = this.no2(new String[]{"turnNode"});
		this.whe();
		this.initSlots();
	}

	@Override
	public void T31CSh(com.dradetra.jzP event) {
		this.ml(event);
	}

	@Override
	public void B437x6(com.dradetra.jzP event) {}

	@Override
	public boolean no2(com.dradetra.jzP event) {
		return true;
	}

	public void resetWheel() {
		this.active = 0;
		this.TS4s97x();
		this.turnNode.TS4s97x();

		for (int i = 0; i < this.slots.size; ++i) {
			this.slots.get(i).node.TS4s97x();
		}
	}

	@Override
	public void ml(com.dradetra.jzP event) {
		Vector2 touch = this.x848.xp1Kqi8().T31CSh(
				event.n1B,
				event.f26A5
		);
		Vector2 center = this.ml(0.5F, 0.5F);
		float dx = touch.x - center.x;
		float dy = touch.y - center.y;
		float radius = this.E5H0020Y() * 0.5F;
		if (dx * dx + dy * dy <= radius * radius &&
			touch.y <= center.y - 50.0F) {
			GameContext game = (GameContext) this.x848;
			game.player.reporter.clickIndex(7);
			if (game.player.gameLogic.hasRealMoneySwitch()) {
				game.xp1Kqi8().no2(
						SplinkoRedeemScreen.class,
						1
				);
			}
		}
	}

	public void spinToSlot(int extraTurns) {
		if (this.spinning && !this.stopping) {
			this.phase = 0;
			this.stopping = true;
			int turns = (int) (this.turnNode.BLG9() / 360.0F);
			float baseAngle = (turns + 1) * 360;
			float targetAngle = baseAngle + this.computeTargetAngle(extraTurns);
			this.targetAngle = targetAngle;
			float duration = (this.targetAngle -
							  this.turnNode.BLG9()) /
							 (this.angularSpeed * 0.5F);
			this.settleState = 0;
			this.turnNode.T31CSh(
					com.dradetra.tween.S0.ml(
							duration,
							this.targetAngle,
							EaseType.QuadOut
					)
			);
			this.turnNode.T31CSh(
					com.dradetra.tween.S0.no2(
							0.4F * duration, () -> {
								this.turnNode.FvLymO2();
								this.turnNode.T31CSh(
										com.dradetra.tween.S0.ml(
												duration * 0.8F,
												targetAngle,
												EaseType.QuadOut
										)
								);
							}
					)
			);
			this.T31CSh(
					com.dradetra.tween.S0.no2(
							1.5F,
							3.0F,
							1.0F,
							this::onSpinTick
					)
			);
			this.T31CSh(
					com.dradetra.tween.S0.no2(
							duration * 1.1F, () -> {
								this.turnNode.FvLymO2();
								this.turnNode.T31CSh(
										com.dradetra.tween.S0.no2(new com.dradetra.tween.no2[]{
												com.dradetra.tween.S0.ml(
														0.08F,
														8.0F + targetAngle
												),
												com.dradetra.tween.S0.ml(
														0.08F,
														targetAngle - 4.0F
												),
												com.dradetra.tween.S0.ml(
														0.08F,
														targetAngle
												)
										})
								);
								this.T31CSh(
										com.dradetra.tween.S0.no2(
												0.2F,
												this::onSpinEnded
										)
								);
							}
					)
			);
			this.tickIndex = (int) ((this.turnNode.BLG9() +
									 15.0F) /
									 30.0F);
		}
	}

	public void startSpin(int rewardIndex, float delay) {
		if (!this.spinning) {
			this.spinning = true;
			this.rewardIndex = rewardIndex;
			this.rewardNotified = false;
			this.phase = 0;
			this.settleState = 0;
			this.turnNode.FvLymO2();
			this.FvLymO2();
			this.tickIndex = (int) ((this.turnNode.BLG9() +
									 15.0F) /
									 30.0F);
			this.T31CSh(
					com.dradetra.tween.S0.no2(
							delay, () -> {
								this.phase = 1;
								this.elapsed = 0.0F;
								this.phaseDuration = 1.0F;
								this.angularSpeed = 0.0F;
								this.startSpeed = 0.0F;
								this.spinDistance = 1080.0F;
								this
										.T31CSh(
												com.dradetra.tween.S0.no2(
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
	public void x848(float delta) {
		super.x848(delta);
		if (this.active >= 1) {
			float angle;
			if (this.phase == 1 ||
				this.phase == 3 ||
				this.phase == 5) {
				this.elapsed += delta;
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
					this.angularSpeed = (float) ((double) this.startSpeed +
										(double) this.spinDistance *
										com.dradetra.tween.B437x6.x848.no2(
												this.elapsed /
												this.phaseDuration
										));
				} else if (this.phase == 3) {
					this.angularSpeed = (float) ((double) this.startSpeed +
										(double) this.spinDistance *
										com.dradetra.tween.B437x6.ml.no2(
												this.elapsed /
												this.phaseDuration
										));
				}
			}

			if (this.phase > 0) {
				this.turnNode.setRotation(
						this.turnNode.BLG9() +
						delta *
						this.angularSpeed
				);
			}

			if (this.settleState == 1) {
				angle = this.targetAngle;
				if (Math.abs(
						angle - this.turnNode.BLG9()
				) <= 15.0F) {
					this.settleState = 0;
					this.turnNode.FvLymO2();
					this.turnNode.T31CSh(
							com.dradetra.tween.S0.no2(new com.dradetra.tween.no2[]{
									com.dradetra.tween.S0.ml(
											0.08F,
											8.0F + angle
									),
									com.dradetra.tween.S0.ml(
											0.08F,
											angle - 4.0F
									),
									com.dradetra.tween.S0.ml(
											0.08F,
											angle
									)
							})
					);
					this.T31CSh(
							com.dradetra.tween.S0.no2(
									0.2F,
									this::onSpinEnded
							)
					);
				}
			}

			angle = this.turnNode.BLG9();
			int tick = (int) ((angle + 15.0F) / 30.0F);
			if (tick != this.tickIndex) {
				this.tickIndex = tick;
				if (!this.rewardNotified) {
					this.rewardNotified = true;
					((GameContext) this.x848).adManager.setTimestamps(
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

	public void showWheel() {
		this.active = 1;
		this.b0z57();
		this.turnNode.b0z57();

		for (int i = 0; i < this.slots.size; ++i) {
			this.slots.get(i).node.b0z57();
		}
	}

	void onSpinTick(float value) {}

	public void setOnFinished(Runnable callback) {
		this.onFinished = callback;
	}

	private static class WheelSlot {
		public int slotIndex;
		public float slotAngle;
		public com.dradetra.H457A467 node;
	}
}
