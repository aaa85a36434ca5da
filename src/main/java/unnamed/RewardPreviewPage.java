/*
 * Popup that shows a prize's icons as pages the user flings through, with a tab indicator, chip
 * icon, name and progress bar. setArguments must supply the SpinActivityManager and prize id
 * before onShown runs. onShown builds the display info, fills icon1 to iconN, picks the two- or
 * three-tab node and registers the page as a gesture listener on gameRoot. Horizontal flings keep
 * currentPage within 1..maxCount and update the icon, arrow and tab controller pages, and
 * onDispose removes the listener.
 */
package unnamed;

import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.dradetra.ProgressBar;
import com.dradetra.DisplayObject;
import com.dradetra.ClickableComponent;
import com.dradetra.GuiUtils;

public class RewardPreviewPage
        extends BasePresenter
        implements GestureDetector.GestureListener {
    /**
     * Page numbers start at 1 and match the icon1..iconN children.
     */
    private int currentPage = 1;

    private int maxCount;
    private int prizeId;
    private SpinActivityManager activity;
    private DisplayObject tabNode;

    public RewardPreviewPage() {
        addChildFromUrl("sw_real_021/奖品展示弹窗");
    }

    /**
     * For maxCount 3, page 1 gives "right", page 2 gives "mid" and page 3 gives "left". Page 1 is
     * checked first, so a single page also gives "right".
     */
    private String getPageSide() {
        if (this.currentPage <= 1) {
            return "right";
        }
        if (this.currentPage >= this.maxCount) {
            return "left";
        }
        return "mid";
    }

    private void handleSwipe(float velocityX) {
        // Short swipes are ignored
        if (Math.abs(velocityX) < 100.0F) {
            return;
        }
        if (maxCount <= 1) {
            return;
        }
        // A positive velocityX moves back one page and a negative one moves forward. For example,
        // page 2 of 3 flung at -300 becomes page 3, with arrow "left" and tab "tab3".
        if (velocityX > 0.0F) {
            if (this.currentPage <= 1) {
                return;
            }
            this.currentPage = (this.currentPage - 1);
        } else {
            if (this.currentPage >= maxCount) {
                return;
            }
            this.currentPage += 1;
        }
        this.controllers.setPage("icon", "icon" + this.currentPage);
        this.controllers.setPage("arrow", getPageSide());
        this.tabNode.controllers.setPage("tab", "tab" + this.currentPage);
        GuiUtils.log("手势", "m_flingCount=" + this.currentPage);
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        GuiUtils.log("滑动手势", velocityX, velocityY);
        handleSwipe(velocityX);
        // Returning false leaves the fling unconsumed, so other gesture handlers still receive it.
        return false;
    }

    @Override
    protected void onShown() {
        gameRoot.addGestureListener(this);
        SpinActivityManager.PrizeDisplayInfo prize = activity.buildPrizeDisplay(prizeId);
        int i = 1;
        // The first icon uses iconPath unchanged; later ones append the index and ".png" to
        // iconFullPath, so icon3 gets iconFullPath + "3.png".
        while (i <= prize.iconCount) {
            DisplayObject icon = getChildByPath(new String[]{"icon" + i});
            if (i == 1) {
                icon.setIcon(prize.iconPath);
            } else {
                icon.setIcon(prize.iconFullPath + i + ".png");
            }
            i += 1;
        }
        this.maxCount = prize.iconCount;
        // Any count other than 2, including 1, uses tabNode3.
        if (maxCount == 2) {
            this.tabNode = getChildByPath(new String[]{"tabNode2"});
        } else {
            this.tabNode = getChildByPath(new String[]{"tabNode3"});
        }
        if (this.maxCount == 1) {
            // With one icon the arrows are hidden, and handleSwipe already ignores flings when
            // maxCount is at most 1.
            this.controllers.setPage("arrow", "hide");
        }
        this.controllers.setPage("tabCount", "tab" + prize.iconCount);
        getChildByPath(new String[]{"iconChip"}).setIcon(prize.chipIconPath);
        setTitle(prize.name);
        ProgressBar bar = (ProgressBar) getChildByPath(new String[]{"bar"});
        bar.setValue(prize.progress);
        bar.setTitle(prize.countText);
        setDismissTarget(getChildByPath(new String[]{"bg"}));
    }

    @Override
    public void setArguments(Object[] args) {
        super.setArguments(args);
        // args[0] must be a SpinActivityManager and args[1] an Integer; a wrong type throws
        // ClassCastException and a null id throws on unboxing.
        this.activity = ((SpinActivityManager) args[0]);
        this.prizeId = (Integer) args[1];
    }

    @Override
    protected void buildContent() {
        ((ClickableComponent) getChildByPath(new String[]{"m_btnClose"})).addClickListener(e -> hide());
    }

    @Override
    public void onDispose() {
        super.onDispose();
        // Removes the gesture listener added in onShown, so flings stop reaching a disposed page.
        gameRoot.removeGestureListener(this);
    }

    /**
     * All other gestures return false, leaving them to other listeners.
     */
    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    @Override
    public void pinchStop() {}

    @Override
    public boolean tap(float x, float y, int count, int button) {
        return false;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {
        return false;
    }
}
