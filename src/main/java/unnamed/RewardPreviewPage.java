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
    private int position;
    private SpinActivityManager pageData;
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

    private void handleSwipe(float paramFloat) {
        // Short swipes are ignored
        if (Math.abs(paramFloat) < 100.0F) {
            return;
        }
        if (maxCount <= 1) {
            return;
        }
        if (paramFloat > 0.0F) {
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
    public boolean fling(float paramFloat1, float paramFloat2, int paramInt) {
        qDk40E.no2("滑动手势", paramFloat1, paramFloat2);
        handleSwipe(paramFloat1);
        return false;
    }

    @Override
    protected void onShown() {
        x848.addGestureListener(this);
        SpinActivityManager.PrizeDisplayInfo paramPrizeDisplayInfo = pageData.buildPrizeDisplay(position);
        int i = 1;
        while (i <= paramPrizeDisplayInfo.iconCount) {
            H457A467 localDisplayObject = no2(new String[]{"icon" + i});
            if (i == 1) {
                localDisplayObject.B437x6(paramPrizeDisplayInfo.iconPath);
            } else {
                localDisplayObject.B437x6(paramPrizeDisplayInfo.iconFullPath + i + ".png");
            }
            i += 1;
        }
        this.maxCount = paramPrizeDisplayInfo.iconCount;
        if (maxCount == 2) {
            this.tabNode = no2(new String[]{"tabNode2"});
        } else {
            this.tabNode = no2(new String[]{"tabNode3"});
        }
        if (this.maxCount == 1) {
            this.o34963p.no2("arrow", "hide");
        }
        this.o34963p.no2("tabCount", "tab" + paramPrizeDisplayInfo.iconCount);
        no2(new String[]{"iconChip"}).B437x6(paramPrizeDisplayInfo.chipIconPath);
        v1(paramPrizeDisplayInfo.name);
        Ej26P02u localBar = (Ej26P02u) no2(new String[]{"bar"});
        localBar.s84(paramPrizeDisplayInfo.progress);
        localBar.v1(paramPrizeDisplayInfo.countText);
        setDismissTarget(no2(new String[]{"bg"}));
    }

    @Override
    public void setArguments(Object[] paramArrayOfObject) {
        super.setArguments(paramArrayOfObject);
        this.pageData = ((SpinActivityManager) paramArrayOfObject[0]);
        this.position = ((Integer) paramArrayOfObject[1]).intValue();
    }

    @Override
    protected void buildContent() {
        ((Y7eE) no2(new String[]{"m_btnClose"})).no2(paramButton -> RewardPreviewPage.this.hide());
    }

    @Override
    public void zbp1Z() {
        super.zbp1Z();
        x848.removeGestureListener(this);
    }

    @Override
    public boolean longPress(float paramFloat1, float paramFloat2) {
        return false;
    }

    @Override
    public boolean pan(float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4) {
        return false;
    }

    @Override
    public boolean panStop(float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
        return false;
    }

    @Override
    public boolean pinch(Vector2 paramVector2_1, Vector2 paramVector2_2, Vector2 paramVector2_3, Vector2 paramVector2_4) {
        return false;
    }

    @Override
    public void pinchStop() {}

    @Override
    public boolean tap(float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
        return false;
    }

    @Override
    public boolean touchDown(float paramFloat1, float paramFloat2, int paramInt1, int paramInt2) {
        return false;
    }

    @Override
    public boolean zoom(float paramFloat1, float paramFloat2) {
        return false;
    }
}
