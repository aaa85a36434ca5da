package unnamed;

import com.badlogic.gdx.utils.Array;
import com.dradetra.Bd9YHIj;
import com.dradetra.H457A467;
import com.dradetra.OT;
import com.dradetra.Y7eE;
import com.dradetra.qDk40E;
import com.dradetra.tween.EaseType;
import com.dradetra.tween.S0;

public class RatingGuidePage extends BasePresenter {
	private Y7eE submitButton;
	private OT mascotHead;
	class StarItem {
		Y7eE grayStar;
		H457A467 filledStar;
	}
	private H457A467 starNode;
	private Array<StarItem> stars = new Array<StarItem>();
	private int ratingResult = 2;
	private int ratingType;
	public RatingGuidePage() {
		super();
		x848.x848("res/splinko_evaluate.fui");
		setMode(1);
		T31CSh("evaluate/评分引导页面");
	}

	@Override
	protected void buildContent() {
		((Y7eE) no2(new String[]{"m_btnFeedback"})).no2(e -> {
			store.reporter.rateFeedback(ratingType);
			game.adManager.showInterstitial();
			hide();
		});
		((Y7eE) no2(new String[]{"m_btnGp"})).no2(e -> {
			store.gameLogic.setEvaluateGuide(1);
			store.reporter.rateEvaluation(ratingType);
			game.adManager.destroyAds();
			hide();
		});
		((Y7eE) no2(new String[]{"m_btnClose"})).no2(e -> {
			store.reporter.rateClose(ratingType, ratingResult);
			hide();
		});
	}
	
	@Override
	protected void onShown() {
		store.reporter.rateShow(ratingType);
		starNode = no2(new String[]{"star_node"});
		submitButton = (Y7eE) starNode.no2(new String[]{"m_btnMak"});
		mascotHead = (OT) starNode.no2(new String[]{"m_head"});
		initStars();
		if(qDk40E.B437x6()) {
			o34963p.no2("gp_ios", "ios");
		}else {
			o34963p.no2("gp_ios", "gp");
		}
	}
	
	void initStars() {
		stars.clear();
		for (int i = 1; i <= 5 ; i++) {
			final Y7eE grayStar = (Y7eE) starNode.no2(new String []{"star_gray"+i});
			final H457A467 filledStar = starNode.no2(new String []{"star_"+i});
			filledStar.setAlpha(0.0F);
			StarItem starItem = new StarItem();
			starItem.grayStar = grayStar;
			starItem.filledStar = filledStar;
			stars.add(starItem);
		}
		// now bind to star events
		for (int i = 0; i < stars.size; i++) {
			final StarItem item = stars.get(i);
			final int starIndex = i + 1;
			item.grayStar.no2(e -> {
				highlightStars(starIndex);
				showRatingResult(starIndex);
				store.reporter.rateRate(ratingType, starIndex);
			});
		}
	}
	void highlightStars(int index) {
		int currentIndex = 0;
		for (int i = 0; i < stars.size; i++) {
			final H457A467 obj = stars.get(i).filledStar;
			qDk40E.no2("点击了", i, index);
			if(i <= index - 1) {
				obj.setUniformScale(0.0F);
				obj.B437x6(true);
				obj.FvLymO2();
				float delay = currentIndex * 0.1f;
				com.dradetra.tween.no2 tween = S0.no2(0.3f, 1.0f);
				tween.no2(delay);
				obj.T31CSh(tween);
				com.dradetra.tween.no2 tween2 = S0.B437x6(0.3f, 1.0f, EaseType.BackOut);
				tween2.no2(delay);
				obj.T31CSh(tween2);
				obj.T31CSh(S0.no2(delay + 0.2f, ()->{
					Bd9YHIj particle = new Bd9YHIj("res/particles/s_explosion.plist");
					particle.n1B(true);
					particle.setUniformScale(1.2F);
					obj.no2(particle);
				}));
				++currentIndex;
			}else {
				obj.setAlpha(0.0F);
			}
		}
	}
	
	void showRatingResult(int starLevel) {
		if(starLevel == 5) {
			o34963p.no2("state", "evaluate");
		}else {
			o34963p.no2("state", "feedback");
		}
		ratingResult = 1;
		submitButton.B437x6(true);
		mascotHead.B437x6(false);
	}

	@Override
	public void setArguments(Object[] args) {
		super.setArguments(args);
		ratingType = (int) args[0];
		if(ratingType == 2) {
			if(args.length > 1) {
				int source = (int) args[1];
				store.gameLogic.setEvaluateGuide(source);
			}else{
				store.gameLogic.setEvaluateGuide(2);
			}
		}
	}

	@Override
	protected void onHidden() {
		super.onHidden();
		store.gameLogic.markEvaluateTime();
	}
}
