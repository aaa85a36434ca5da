/*
 * Base for scene windows that keep the game context, current main scene and player at hand and
 * resize with the game root. The constructor sizes the window once and registers a resize
 * listener. onDispose removes that listener along with the player listeners registered under this
 * window.
 */
package unnamed;

import com.draranex.core.GameContext;
import com.draranex.core.Player;

/**
 * 场景UI展示组件
 */
public abstract class BasePresenter extends com.dradetra.AnimatedWindow {
	protected final MainScene mainScene;
	protected final Player player;
	protected final GameContext game;
	
	private final com.dradetra.DisplayObject.ResizeListener resizeListener;
	private int refreshMode = 0;

	public BasePresenter() {
		this.game = (GameContext) gameRoot;
		this.mainScene = (MainScene) gameRoot.getCurrentScene();
		this.player = game.player;
		refresh();
		resizeListener = onScaleChange -> refresh();
		gameRoot.addResizeListener(resizeListener);
	}

	/**
	 * The mode is read only by refresh, so a change takes effect on the next resize or explicit
	 * refresh call.
	 */
	public void setMode(int value) {
		refreshMode = value;
	}
	
 	/**
 	 * Mode 0 fills the root size and mode 1 centers the pivot. Any other value only resizes the
 	 * background.
 	 */
 	public void refresh(){
		if(background!=null){
			background.setSize(gameRoot.getWidth(), gameRoot.getHeight());
		}
		if (refreshMode == 0) {
			setSize(gameRoot.getWidth(), gameRoot.getHeight());
		} else if (refreshMode == 1) {
			centerPivot();
		}
	}

	@Override
	public void onDispose() {
		super.onDispose();
		gameRoot.removeResizeListener(resizeListener);
		player.removeListener(this);
	}
}
