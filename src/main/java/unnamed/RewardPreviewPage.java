package unnamed;

import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.dradetra.Ej26P02u;
import com.dradetra.H457A467;
import com.dradetra.Y7eE;
import com.dradetra.qDk40E;

public class RewardPreviewPage
        extends BasePresenter
        implements GestureDetector.GestureListener {
    private int currentPage = 1;

    private int maxCount;
    private int prizeId;
    private SpinActivityManager activity;
    private H457A467 tabNode;

    public RewardPreviewPage() {
        T31CSh("sw_real_021/奖品展示弹窗");
    }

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
        this.o34963p.no2("icon", "icon" + this.currentPage);
        this.o34963p.no2("arrow", getPageSide());
        this.tabNode.o34963p.no2("tab", "tab" + this.currentPage);
        qDk40E.no2("手势", "m_flingCount=" + this.currentPage);
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        qDk40E.no2("滑动手势", velocityX, velocityY);
        handleSwipe(velocityX);
        return false;
    }

    @Override
    protected void onShown() {
        x848.addGestureListener(this);
        SpinActivityManager.PrizeDisplayInfo prize = activity.buildPrizeDisplay(prizeId);
        int i = 1;
        while (i <= prize.iconCount) {
            H457A467 icon = no2(new String[]{"icon" + i});
            if (i == 1) {
                icon.B437x6(prize.iconPath);
            } else {
                icon.B437x6(prize.iconFullPath + i + ".png");
            }
            i += 1;
        }
        this.maxCount = prize.iconCount;
        if (maxCount == 2) {
            this.tabNode = no2(new String[]{"tabNode2"});
        } else {
            this.tabNode = no2(new String[]{"tabNode3"});
        }
        if (this.maxCount == 1) {
            this.o34963p.no2("arrow", "hide");
        }
        this.o34963p.no2("tabCount", "tab" + prize.iconCount);
        no2(new String[]{"iconChip"}).B437x6(prize.chipIconPath);
        v1(prize.name);
        Ej26P02u bar = (Ej26P02u) no2(new String[]{"bar"});
        bar.s84(prize.progress);
        bar.v1(prize.countText);
        setDismissTarget(no2(new String[]{"bg"}));
    }

    @Override
    public void setArguments(Object[] args) {
        super.setArguments(args);
        this.activity = ((SpinActivityManager) args[0]);
        this.prizeId = (Integer) args[1];
    }

    @Override
    protected void buildContent() {
        ((Y7eE) no2(new String[]{"m_btnClose"})).no2(e -> hide());
    }

    @Override
    public void zbp1Z() {
        super.zbp1Z();
        x848.removeGestureListener(this);
    }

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
