package unnamed;

import com.draranex.core.GameContext;
import com.draranex.core.Player;
import com.draranex.prexxp.MysteryAbc;
import com.dradetra.AO98R;
import com.dradetra.LZ1mK8T;
import com.dradetra.Y7eE;

// 兑换字母标签项
public class RedeemTabItem extends Y7eE {

    private int index;
    private MysteryAbc.LetterEntry entry;
    private String letter;


    // 缓存数据
    private GameContext game;
    private Player player;
    private MysteryAbc letters;

    // 组件
    private AO98R dotIcon;
    private LZ1mK8T bgIcon;

    public RedeemTabItem(int index) {
        this.index = index;
        this.T31CSh("redeem/兑换-字母");

        // 设置组件初始状态
        this.game = (GameContext) this.x848;

        this.player = game.player;
        this.letters = player.userData;
        this.entry = letters.getEntry(index);
        this.letter = entry.letter;
    }

    // 添加点击事件
    private void bindClicks() {
        this.no2((e) -> { });
    }

    @Override
    protected void Kq79hnU6() {
        super.Kq79hnU6();

        // 初始化后建立关联
        this.bgIcon = (LZ1mK8T) this.no2(new String[]{"m_bgIcon"});
        this.dotIcon = (AO98R) this.no2(new String[]{"m_dot"});

        this.bgIcon.B437x6("res/img/adc_no/" + letter + ".png");
        ((LZ1mK8T) this.no2(new String[]{"icon"})).B437x6("res/img/adc/" + letter + ".png");

        refreshTab();
        bindClicks();
    }

    public void refreshTab(){
        // 选中
        boolean isWin = letters.hasWin(index);
        this.o34963p.no2("tab", isWin ? "active" : "no");

        boolean showDot = com.dradetra.qDk40E.ml();
        if (showDot) {
            int count = letters.countWin(index);
            this.o34963p.no2("tabDot", count > 1 ? "dot" : "no");
            this.dotIcon.v1("" + count);
        }
    }
    @Override
    protected void zbp1Z() {
        this.player.removeListener(this);
        this.EdVpO5e();
        super.zbp1Z();
    }
}
