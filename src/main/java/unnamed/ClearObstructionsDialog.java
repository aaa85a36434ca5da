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
        AppConfig.loadPackage("res/splinko_main_props.fui");

        setMode(1);
        setViewPath("main_props/功能-清除页面");
    }

    private void registerRewardListener() {

        ApiEventBridge.register(this, key -> {
            if(AdPointId.Video_Clear_Obstructions == key){
                ApiEventBridge.gameActions.clearObstructions(1);
                close();
            }
        });
    }

    @Override
    public boolean isShowing(){
        close();
        return true;
    }

    @Override
    protected void onShown() {
        videoButton = (Y7eE) findChild(new String[]{"m_btnVideo"});
        isFree = ApiEventBridge.userState.hasFreeClear();
        videoButton.o34963p.no2("isFree", isFree?"free": "no");
        buyButton = (Y7eE) findChild(new String[]{"m_btnBuy"});
        if(qDk40E.B437x6() && !ApiEventBridge.userState.isBuyDisabled() && !isFree){
            viewController.no2("type", "buy");
            buyButton.v1(price + "");
        }else {
            viewController.no2("type", "video");
        }

        if (!isFree) {
            ComponentProvider.rewardAds.preload();
            ComponentProvider.adStats.recordShow(AdPointId.Video_Clear_Obstructions);
        }
        registerRewardListener();
    }

    @Override
    protected void buildContent() {
        ((Y7eE) findChild(new String[]{"m_btnClose"})).no2((Y7eE.no2) evt->{
           close();
        });
        videoButton.no2(evt->{
            if(isFree){
                ApiEventBridge.userState.useFreeClear();
                ApiEventBridge.gameActions.clearObstructions(1);
                close();
            }else {
                if(videoButton.f306U79()==1){
                    ApiEventBridge.statsHub.adStats.recordClick(AdPointId.Video_Clear_Obstructions);
                }
                ComponentProvider.rewardAds.show(AdPointId.Video_Clear_Obstructions);
            }
        },1.0F);

        buyButton.no2((Y7eE.no2) evt->{
            if(isFree){
                ApiEventBridge.userState.useFreeClear();
                ApiEventBridge.gameActions.clearObstructions(1);
                close();
            }else {
                if(ApiEventBridge.wallet.spendGold(price)){
                    ApiEventBridge.gameActions.clearObstructions(1);
                    close();
                }else {
                    ((MainScene)AppConfig.getCurrentScene()).showResult(ResultCode.notGold);
                }
            }
        });
    }

    @Override
    public void onDispose() {
        ApiEventBridge.unregister(this);
        super.onDispose();
    }
}
