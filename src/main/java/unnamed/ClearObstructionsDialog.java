package unnamed;

import com.draranex.core.AdPointId;
import com.draranex.core.ResultCode;
import com.dradetra.Y7eE;
import com.dradetra.qDk40E;

public class ClearObstructionsDialog extends BasePresenter {
    private int price = 3000;

    private Y7eE videoButton;
    private Y7eE buyButton;
    private boolean isFree;

    public ClearObstructionsDialog() {
        super();
        x848.x848("res/splinko_main_props.fui");

        setMode(1);
        T31CSh("main_props/功能-清除页面");
    }

    private void registerRewardListener() {

        store.addVideoRewardListener(this, key -> {
            if(AdPointId.Video_Clear_Obstructions == key){
                store.timer.activateProp(1);
                hide();
            }
        });
    }

    @Override
    public boolean onBackPressed(){
        hide();
        return true;
    }

    @Override
    protected void onShown() {
        videoButton = (Y7eE) no2(new String[]{"m_btnVideo"});
        isFree = store.gameLogic.isPropsClearFree();
        videoButton.o34963p.no2("isFree", isFree?"free": "no");
        buyButton = (Y7eE) no2(new String[]{"m_btnBuy"});
        if(qDk40E.B437x6() && store.gameLogic.getSwitchConfig().buyAllowed && !isFree){
            o34963p.no2("type", "buy");
            buyButton.v1(price + "");
        }else {
            o34963p.no2("type", "video");
        }

        if (!isFree) {
            game.ads.preloadVideo();
            store.reporter.reportAdPoint(AdPointId.Video_Clear_Obstructions);
        }
        registerRewardListener();
    }

    @Override
    protected void buildContent() {
        ((Y7eE) no2(new String[]{"m_btnClose"})).no2(evt->{
           hide();
        });
        videoButton.no2(evt->{
            if(isFree){
                store.gameLogic.clearPropsClearFree();
                store.timer.activateProp(1);
                hide();
            }else {
                if(videoButton.f306U79()==1){
                    store.reporter.forwardAdPoint(AdPointId.Video_Clear_Obstructions);
                }
                game.ads.showVideo(AdPointId.Video_Clear_Obstructions);
            }
        },1.0F);

        buyButton.no2(evt->{
            if(isFree){
                store.gameLogic.clearPropsClearFree();
                store.timer.activateProp(1);
                hide();
            }else {
                if(store.progress.spendGold(price)){
                    store.timer.activateProp(1);
                    hide();
                }else {
                    ((MainScene) x848.xp1Kqi8()).showResult(ResultCode.notGold);
                }
            }
        });
    }
}
