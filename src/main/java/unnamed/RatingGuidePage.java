/*
 * Rating prompt page. The constructor loads the UI package, and buildContent wires the feedback,
 * store-rating and close buttons, each of which reports and hides the page. On each show, five
 * star items are built; clicking one animates the filled stars up to it and switches the page to
 * the evaluate or feedback state. ratingType comes from setArguments and is passed to every report
 * call. Hiding the page records the evaluation time.
 */
package unnamed;

import com.badlogic.gdx.utils.Array;
import com.dradetra.ParticleEffectView;
import com.dradetra.DisplayObject;
import com.dradetra.Graph;
import com.dradetra.ClickableComponent;
import com.dradetra.GuiUtils;
import com.dradetra.tween.EaseType;
import com.dradetra.tween.Tweens;

public class RatingGuidePage extends BasePresenter {
	private ClickableComponent submitButton;
	private Graph mascotHead;
	class StarItem {
		ClickableComponent grayStar;
		DisplayObject filledStar;
	}
	private DisplayObject starNode;
	private Array<StarItem> stars = new Array<StarItem>();
	/**
	 * Stays 2 until any star is clicked, then becomes 1; it is read only by the close report.
	 */
	private int ratingResult = 2;
	private int ratingType;
	public RatingGuidePage() {
		super();
		gameRoot.loadPackage("res/splinko_evaluate.fui");
		setMode(1);
		addChildFromUrl("evaluate/评分引导页面");
	}

	@Override
	protected void buildContent() {
		((ClickableComponent) getChildByPath(new String[]{"m_btnFeedback"})).addClickListener(e -> {
			player.reporter.rateFeedback(ratingType);
			game.adManager.sendFeedbackMail();
			hide();
		});
		((ClickableComponent) getChildByPath(new String[]{"m_btnGp"})).addClickListener(e -> {
			player.gameLogic.setEvaluateGuide(1);
			player.reporter.rateEvaluation(ratingType);
			game.adManager.rateApp();
			hide();
		});
		((ClickableComponent) getChildByPath(new String[]{"m_btnClose"})).addClickListener(e -> {
			player.reporter.rateClose(ratingType, ratingResult);
			hide();
		});
	}
	
	@Override
	protected void onShown() {
		player.reporter.rateShow(ratingType);
		starNode = getChildByPath(new String[]{"star_node"});
		submitButton = (ClickableComponent) starNode.getChildByPath(new String[]{"m_btnMak"});
		mascotHead = (Graph) starNode.getChildByPath(new String[]{"m_head"});
		initStars();
		if(GuiUtils.isIOS()) {
			controllers.setPage("gp_ios", "ios");
		}else {
			controllers.setPage("gp_ios", "gp");
		}
	}
	
	void initStars() {
		// Cleared first because onShown can run again and would otherwise append five more items.
		stars.clear();
		for (int i = 1; i <= 5 ; i++) {
			final ClickableComponent grayStar = (ClickableComponent) starNode.getChildByPath(new String []{"star_gray"+i});
			final DisplayObject filledStar = starNode.getChildByPath(new String []{"star_"+i});
			// Filled stars start fully transparent, so only the gray ones show until a click.
			filledStar.setAlpha(0.0F);
			StarItem starItem = new StarItem();
			starItem.grayStar = grayStar;
			starItem.filledStar = filledStar;
			stars.add(starItem);
		}
		// now bind to star events
		for (int i = 0; i < stars.size; i++) {
			final StarItem item = stars.get(i);
			// 1-based star number captured per listener, so clicking the third gray star (i = 2)
			// passes 3.
			final int starIndex = i + 1;
			item.grayStar.addClickListener(e -> {
				highlightStars(starIndex);
				showRatingResult(starIndex);
				player.reporter.rateRate(ratingType, starIndex);
			});
		}
	}
	void highlightStars(int index) {
		int currentIndex = 0;
		for (int i = 0; i < stars.size; i++) {
			final DisplayObject obj = stars.get(i).filledStar;
			GuiUtils.log("点击了", i, index);
			// With index 3, stars 0–2 scale and fade in with delays 0, 0.1 and 0.2 seconds, and
			// stars 3–4 are set back to transparent.
			if(i <= index - 1) {
				obj.setUniformScale(0.0F);
				obj.setInternalVisible(true);
				obj.killAllTweens();
				float delay = currentIndex * 0.1f;
				com.dradetra.tween.Tween tween = Tweens.fadeTo(0.3f, 1.0f);
				tween.setDelay(delay);
				obj.addTween(tween);
				com.dradetra.tween.Tween tween2 = Tweens.scaleTo(0.3f, 1.0f, EaseType.BackOut);
				tween2.setDelay(delay);
				obj.addTween(tween2);
				// Each animated star gets a looping particle effect 0.2 seconds after its own
				// delay.
				obj.addTween(Tweens.call(delay + 0.2f, ()->{
					ParticleEffectView particle = new ParticleEffectView("res/particles/s_explosion.plist");
					particle.setContinuous(true);
					particle.setUniformScale(1.2F);
					obj.addChild(particle);
				}));
				++currentIndex;
			}else {
				obj.setAlpha(0.0F);
			}
		}
	}
	
	void showRatingResult(int starLevel) {
		// Only a five-star choice leads to the store-rating state; any lower choice leads to
		// feedback.
		if(starLevel == 5) {
			controllers.setPage("state", "evaluate");
		}else {
			controllers.setPage("state", "feedback");
		}
		ratingResult = 1;
		submitButton.setInternalVisible(true);
		mascotHead.setInternalVisible(false);
	}

	@Override
	public void setArguments(Object[] args) {
		super.setArguments(args);
		// args[0] must be an Integer, otherwise the unboxing cast throws.
		ratingType = (int) args[0];
		// For type 2, args[1], if given, is stored as the evaluate-guide source; otherwise 2 is
		// stored.
		if(ratingType == 2) {
			if(args.length > 1) {
				int source = (int) args[1];
				player.gameLogic.setEvaluateGuide(source);
			}else{
				player.gameLogic.setEvaluateGuide(2);
			}
		}
	}

	@Override
	protected void onHidden() {
		super.onHidden();
		player.gameLogic.markEvaluateTime();
	}
}
