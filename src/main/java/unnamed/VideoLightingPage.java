package unnamed;

import com.draranex.core.AdPointId;
import com.draranex.core.ResultCode;

public class VideoLightingPage extends BasePresenter {

	private boolean isFree;
	private int price = 1000;

	private com.dradetra.Y7eE videoButton;
	private com.dradetra.Y7eE buyButton;

	public VideoLightingPage() {
		AppConfig.loadPackage("res/splinko_main_props.fui");
		setMode(1);
		loadView("main_props/功能-点灯");
	}

	private void listenAdResult() {
		store.listen(
			this,
			id -> {
				if (AdPointId.Video_Lighting == id) {
					store.adController.setState(2);
					close();
				}
			}
		);
	}

	@Override
	public boolean onBackPressed() {
		close();
		return true;
	}

	@Override
	protected void onShown() {
		videoButton = (com.dradetra.Y7eE) findChild("m_btnVideo");
		isFree = store.dailyState.isAvailable();
		videoButton.o34963p.no2("isFree", isFree ? "free" : "no");
		buyButton = (com.dradetra.Y7eE) findChild("m_btnBuy");
		if (com.dradetra.qDk40E.B437x6() && !store.dailyState.isExhausted() && !isFree) {
			buyButton.v1(price + "");
			view.setValue("type", "buy");
		} else {
			view.setValue("type", "video");
		}
		if (!isFree) {
			game.ads.prepare(AdPointId.Video_Lighting);
			game.events.track(AdPointId.Video_Lighting);
		}
		listenAdResult();
	}

	@Override
	protected void buildContent() {
		((com.dradetra.Y7eE) findChild("m_btnClose")).no2((com.dradetra.Y7eE.no2) e -> {
			close();
		});
		videoButton.no2(
			e -> {
				if (isFree) {
					store.adController.setState(2);
					store.dailyState.consume();
					close();
					return;
				}
				if (videoButton.f306U79() == 1) {
					store.rewards.events.record(AdPointId.Video_Lighting);
				}
				game.ads.show(AdPointId.Video_Lighting);
			},
			1.0F
		);
		buyButton.no2((com.dradetra.Y7eE.no2) e -> {
			if (isFree) {
				store.adController.setState(2);
				store.dailyState.consume();
				close();
				return;
			}
			if (store.wallet.canAfford(price)) {
				store.adController.setState(2);
				close();
			} else {
				MainScene scene = (MainScene) AppConfig.currentScene();
				scene.showResult(ResultCode.notGold);
			}
		});
	}

	@Override
	protected void onDispose() {
		store.unlisten(this);
		super.onDispose();
	}
}
