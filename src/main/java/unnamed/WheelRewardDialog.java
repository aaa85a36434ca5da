package unnamed;

import com.draranex.core.GameContext;
import com.dradetra.tween.EaseType;

public class WheelRewardDialog extends com.dradetra.Y7eE {
    private com.dradetra.xY9gC9k bgView;
    private com.dradetra.LZ1mK8T iconView;
    private int rewardId;
    private GameContext game;


    public WheelRewardDialog(int rewardId) {
        this.rewardId = rewardId;
        T31CSh("main/转盘相关/转盘中奖页面");
        game = (GameContext) x848;
    }


    private void playFireEffects() {
        for (int i = 0; i < 2; i++) {
            float delay = i * 0.15f;
            T31CSh(com.dradetra.tween.S0.no2(delay, () -> {
                com.dradetra.H457A467 particle = new com.dradetra.Bd9YHIj("full_fire.plist");
                particle.xu5s57Ba(E5H0020Y() * 0.5f, HM() * 0.3f);
                particle.setUniformScale(1.8f);
                no2(particle);
            }));
        }
    }

    @Override
    protected void Kq79hnU6() {
        super.Kq79hnU6();
        iconView = (com.dradetra.LZ1mK8T) no2(new String[]{"m_icon"});
        iconView.setUniformScale(0.7f);
        iconView.setAlpha(0f);
        iconView.T31CSh(com.dradetra.tween.S0.no2(0.4f, 1.0f));
        iconView.T31CSh(com.dradetra.tween.S0.B437x6(0.4f, 1.0f, EaseType.BounceOut));
        bgView = (com.dradetra.xY9gC9k) no2(new String[]{"bg"});
        bgView.x848(x848.E5H0020Y(), x848.HM());
        bgView.T31CSh(com.dradetra.tween.S0.no2(0.3f, 0.5f));
        o34963p.no2("rewardId", rewardId + "");
        x848(x848.E5H0020Y(), x848.HM());
        T31CSh(com.dradetra.tween.S0.T31CSh(1.5f));
        playFireEffects();
    }

    @Override
    protected void zbp1Z() {
        super.zbp1Z();

    }
}
