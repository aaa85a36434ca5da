/*
 * Tab cell for one letter of the player's MysteryAbc collection. The constructor loads the layout
 * and reads the letter entry for its index. onEnterStage then looks up child views, sets two icons
 * named after the letter, refreshes the tab and dot state, and attaches a click listener that does
 * nothing. refreshTab can be called again later to show new wins.
 */
package unnamed;

import com.draranex.core.GameContext;
import com.draranex.core.Player;
import com.draranex.prexxp.MysteryAbc;
import com.dradetra.PromptView;
import com.dradetra.IconLoader;
import com.dradetra.ClickableComponent;

// 兑换字母标签项
public class RedeemTabItem extends ClickableComponent {

    private int index;
    private MysteryAbc.LetterEntry entry;
    private String letter;


    // 缓存数据
    private GameContext game;
    private Player player;
    private MysteryAbc letters;

    // 组件
    private PromptView dotIcon;
    private IconLoader bgIcon;

    public RedeemTabItem(int index) {
        this.index = index;
        this.addChildFromUrl("redeem/兑换-字母");

        // 设置组件初始状态
        this.game = (GameContext) this.gameRoot;

        this.player = game.player;
        this.letters = player.mystery;
        // The entry is read once here, so the letter is fixed for the life of this item.
        this.entry = letters.getEntry(index);
        this.letter = entry.letter;
    }

    // 添加点击事件
    private void bindClicks() {
        this.addClickListener((e) -> { });
    }

    @Override
    protected void onEnterStage() {
        super.onEnterStage();

        // 初始化后建立关联
        this.bgIcon = (IconLoader) this.getChildByPath(new String[]{"m_bgIcon"});
        this.dotIcon = (PromptView) this.getChildByPath(new String[]{"m_dot"});

        // For example, letter "A" loads res/img/adc_no/A.png here and res/img/adc/A.png for the
        // icon child.
        this.bgIcon.setIcon("res/img/adc_no/" + letter + ".png");
        ((IconLoader) this.getChildByPath(new String[]{"icon"})).setIcon("res/img/adc/" + letter + ".png");

        // refreshTab must follow the child lookups because it writes to dotIcon.
        refreshTab();
        bindClicks();
    }

    public void refreshTab(){
        // 选中
        boolean isWin = letters.hasWin(index);
        this.controllers.setPage("tab", isWin ? "active" : "no");

        boolean showDot = com.dradetra.GuiUtils.isDesktop();
        if (showDot) {
            int count = letters.countWin(index);
            // The dot appears only for counts above 1: count 2 shows it titled "2", while count 1
            // hides it though the title is still set to "1".
            this.controllers.setPage("tabDot", count > 1 ? "dot" : "no");
            this.dotIcon.setTitle("" + count);
        }
    }
    @Override
    protected void onDispose() {
        this.player.removeListener(this);
        this.clearClickListeners();
        super.onDispose();
    }
}
