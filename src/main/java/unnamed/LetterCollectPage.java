package unnamed;

import com.dradetra.Ej26P02u;
import com.dradetra.H457A467;
import com.dradetra.Y7eE;
import com.dradetra.gw;
import com.dradetra.md4;

public class LetterCollectPage extends BasePresenter {
    private Ej26P02u collectBar;
    private md4 collectPanel;
    private gw cashText;
    private H457A467 collectList;

    public LetterCollectPage() {
        AppConfig.addPackage("res/splinko_redeem.fui");
        setMode(1);
        setContentPath("redeem/兑换收集字母页面");
        setSize(AppConfig.getStageWidth(), AppConfig.getStageHeight());
    }

    @Override
    protected void onViewCreated() {
        this.collectPanel = (md4) findView(new String[]{"m_collectList"});
        this.collectList = this.collectPanel.B437x6(0);
        this.cashText = (gw) findView(new String[]{"cash"});

        this.collectBar = (Ej26P02u) findView(new String[]{"m_collectBar"});
        int collectCount = ApiEventBridge.letterData.getCount();
        gw rateTxt = (gw) this.collectBar.no2(new String[]{"m_title"});
        rateTxt.xu5s57Ba(collectCount + "/26");
        this.collectBar.T31CSh(com.dradetra.tween.S0.T31CSh(0.3f, collectCount / 26f));
        int tmpCash = 1000;
        this.cashText.xu5s57Ba(CurrencyInfo.getSymbol() + CurrencyInfo.formatAmount(tmpCash));

        this.collectPanel.T31CSh(this.collectPanel.HM() - ScreenInfo.SafeArea.getTopInset());

        stub();

        placeCollectItems();
        ApiEventBridge.analytics.redeemEvents.reportCollectPage(collectCount);
    }

    @Override
    protected void bindEvents() {
        Y7eE btnBlack = (Y7eE) findView(new String[]{"m_btnBlack"});
        btnBlack.no2((Y7eE.no2) data -> close());
    }

    @Override
    public boolean onBack() {
        close();
        return true;
    }

    // lays out the 26 letter slots in rows of four
    private void placeCollectItems() {
        int left = 47;
        int top = 133;
        int w = 265;
        int h = 369;
        int paddingW = 1;
        int countW = 4;

        for (int i = 0; i < 26; i += paddingW) {
            RedeemTabItem tabItem = new RedeemTabItem(i + paddingW);
            this.collectList.no2(tabItem);

            tabItem.xu5s57Ba(left + w * (i % countW), top + h * (i / countW));
        }
    }

    private void stub() {
    }

    @Override
    public void onDestroy() {
        ApiEventBridge.unregister(this);
        super.onDestroy();
    }
}
