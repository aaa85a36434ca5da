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
        x848.x848("res/splinko_redeem.fui");
        setMode(1);
        T31CSh("redeem/兑换收集字母页面");
        x848(x848.E5H0020Y(), x848.HM());
    }

    @Override
    protected void onShown() {
        this.collectPanel = (md4) no2(new String[]{"m_collectList"});
        this.collectList = this.collectPanel.B437x6(0);
        this.cashText = (gw) no2(new String[]{"cash"});

        this.collectBar = (Ej26P02u) no2(new String[]{"m_collectBar"});
        int collectCount = store.userData.getWinAbcKinds();
        gw countLabel = (gw) this.collectBar.no2(new String[]{"m_title"});
        countLabel.xu5s57Ba(collectCount + "/26");
        this.collectBar.T31CSh(com.dradetra.tween.S0.ml(0.3f, collectCount / 26f));
        int rewardCash = store.network.getItemMeta(5).rewardVal;
        this.cashText.xu5s57Ba(CurrencyInfo.getSymbol() + CurrencyInfo.formatAmount(rewardCash));

        this.collectPanel.setHeight(this.collectPanel.HM() - game.adManager.getAdScale());

        placeCollectItems();
        store.reporter.reportAlphabets(collectCount);
    }

    @Override
    protected void buildContent() {
        Y7eE btnBlack = (Y7eE) no2(new String[]{"m_btnBlack"});
        btnBlack.no2(data -> hide());
    }

    @Override
    public boolean onBackPressed() {
        hide();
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

    @Override
    public void zbp1Z() {
        store.removeListener(this);
        super.zbp1Z();
    }
}
