package unnamed;

import com.draranex.core.GameContext;
import com.draranex.core.Player;

/**
 * 场景UI展示组件
 */
public abstract class BasePresenter extends com.dradetra.qp {
	protected final MainScene presenterConfig;
	protected final Player store;
	protected final GameContext game;
	
	private final com.dradetra.H457A467.ml resizeListener;
	private int refreshMode = 0;

	public BasePresenter() {
		this.game = (GameContext) x848;
		this.presenterConfig = (MainScene) x848.xp1Kqi8();
		this.store = game.player;
		refresh();
		resizeListener = onScaleChange -> refresh();
		x848.no2(resizeListener);
	}

	public void setMode(int value) {
		refreshMode = value;
	}
	
 	public void refresh(){
		if(background!=null){
			background.x848(x848.E5H0020Y(), x848.HM());
		}
		if (refreshMode == 0) {
			x848(x848.E5H0020Y(), x848.HM());
		} else if (refreshMode == 1) {
			centerPivot();
		}
	}

	@Override
	public void zbp1Z() {
		super.zbp1Z();
		x848.T31CSh(resizeListener);
		store.removeListener(this);
	}
}
