package unnamed;

import com.draranex.core.AdPointId;
import com.draranex.core.ResultCode;

public class VideoLightingPage extends BasePresenter {

	private boolean isFree;
	private int price = 1000;

	private com.dradetra.Y7eE videoButton;
	private com.dradetra.Y7eE buyButton;

	public VideoLightingPage() {
		x848.x848("res/splinko_main_props.fui");
		setMode(1);
		T31CSh("main_props/功能-点灯");
	}

	private void listenAdResult() {
		store.addVideoRewardListener(
			this,
			id -> {
				if (AdPointId.Video_Lighting == id) {
					store.timer.activateProp(2);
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
		videoButton = (com.dradetra.Y7eE) no2(new String[]{"m_btnVideo"});
		isFree = store.gameLogic.isPropsLightsFree();
		videoButton.o34963p.no2("isFree", isFree ? "free" : "no");
		buyButton = (com.dradetra.Y7eE) no2(new String[]{"m_btnBuy"});
		if (com.dradetra.qDk40E.B437x6() && store.gameLogic.getSwitchConfig().buyAllowed && !isFree) {
			buyButton.v1(price + "");
			o34963p.no2("type", "buy");
		} else {
			o34963p.no2("type", "video");
		}
		if (!isFree) {
			game.ads.loadVideo(AdPointId.Video_Lighting);
			store.reporter.reportAdPoint(AdPointId.Video_Lighting);
		}
		listenAdResult();
	}

	@Override
	protected void buildContent() {
		((com.dradetra.Y7eE) no2(new String[]{"m_btnClose"})).no2(e -> {
			hide();
		});
		videoButton.no2(
			e -> {
				if (isFree) {
					store.timer.activateProp(2);
					store.gameLogic.clearPropsLights();
					hide();
					return;
				}
				if (videoButton.f306U79() == 1) {
					store.reporter.forwardAdPoint(AdPointId.Video_Lighting);
				}
				game.ads.showVideo(AdPointId.Video_Lighting);
			},
			1.0F
		);
		buyButton.no2(e -> {
			if (isFree) {
				store.timer.activateProp(2);
				store.gameLogic.clearPropsLights();
				hide();
				return;
			}
			if (store.progress.spendGold(price)) {
				store.timer.activateProp(2);
				hide();
			} else {
				MainScene scene = (MainScene) x848.xp1Kqi8();
				scene.showResult(ResultCode.notGold);
			}
		});
	}
}
