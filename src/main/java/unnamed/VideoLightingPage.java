/*
 * Popup that activates prop 2 through propCooldown in one of three ways. It can be free when
 * gameLogic says so, which also clears that free state. Otherwise it takes a Video_Lighting
 * rewarded video, or, on iOS when buying is allowed, 1000 gold. onShown picks the free or paid
 * look and the buy or video type, preloads the video when not free, and registers the reward
 * listener.
 */
package unnamed;

import com.draranex.core.AdPointId;
import com.draranex.core.ResultCode;

public class VideoLightingPage extends BasePresenter {

	private boolean isFree;
	private int price = 1000;

	private com.dradetra.ClickableComponent videoButton;
	private com.dradetra.ClickableComponent buyButton;

	public VideoLightingPage() {
		gameRoot.loadPackage("res/splinko_main_props.fui");
		setMode(1);
		addChildFromUrl("main_props/功能-点灯");
	}

	private void listenAdResult() {
		player.addVideoRewardListener(
			this,
			id -> {
				if (AdPointId.Video_Lighting == id) {
					player.propCooldown.activateProp(2);
					hide();
				}
			}
		);
	}

	@Override
	public boolean onBackPressed() {
		hide();
		return true;
	}

	@Override
	protected void onShown() {
		videoButton = (com.dradetra.ClickableComponent) getChildByPath(new String[]{"m_btnVideo"});
		isFree = player.gameLogic.isPropsLightsFree();
		videoButton.controllers.setPage("isFree", isFree ? "free" : "no");
		buyButton = (com.dradetra.ClickableComponent) getChildByPath(new String[]{"m_btnBuy"});
		if (com.dradetra.GuiUtils.isIOS() && player.gameLogic.getSwitchConfig().buyAllowed && !isFree) {
			buyButton.setTitle(price + "");
			controllers.setPage("type", "buy");
		} else {
			controllers.setPage("type", "video");
		}
		if (!isFree) {
			game.ads.loadVideo(AdPointId.Video_Lighting);
			player.reporter.reportAdPoint(AdPointId.Video_Lighting);
		}
		listenAdResult();
	}

	/**
	 * Uses videoButton and buyButton, which are looked up in onShown, so it relies on onShown
	 * having run first.
	 */
	@Override
	protected void buildContent() {
		((com.dradetra.ClickableComponent) getChildByPath(new String[]{"m_btnClose"})).addClickListener(e -> {
			hide();
		});
		videoButton.addClickListener(
			e -> {
				if (isFree) {
					player.propCooldown.activateProp(2);
					player.gameLogic.clearPropsLights();
					hide();
					return;
				}
				// The ad point is forwarded only on the first click; later clicks just show the
				// video again.
				if (videoButton.getClickCount() == 1) {
					player.reporter.forwardAdPoint(AdPointId.Video_Lighting);
				}
				game.ads.showVideo(AdPointId.Video_Lighting);
			},
			1.0F
		);
		buyButton.addClickListener(e -> {
			if (isFree) {
				player.propCooldown.activateProp(2);
				player.gameLogic.clearPropsLights();
				hide();
				return;
			}
			if (player.wallet.spendGold(price)) {
				player.propCooldown.activateProp(2);
				hide();
			} else {
				MainScene scene = (MainScene) gameRoot.getCurrentScene();
				// When spendGold fails the popup stays open and shows the not-enough-gold result.
				scene.showResult(ResultCode.notGold);
			}
		});
	}
}
