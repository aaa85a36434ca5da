/*
 * Dialog that uses prop 1 to clear obstructions. The use is free when the game logic flags a free
 * use; otherwise it costs a rewarded video or, on iOS with buying switched on, gold. onShown looks
 * up the buttons, picks the page and registers the reward listener. buildContent wires click
 * handlers on those same buttons, so it relies on onShown having assigned them.
 */
package unnamed;

import com.draranex.core.AdPointId;
import com.draranex.core.ResultCode;
import com.dradetra.ClickableComponent;
import com.dradetra.GuiUtils;

public class ClearObstructionsDialog extends BasePresenter {
    /**
     * This is the gold cost of the paid path, and it is also shown as the buy button title, for
     * example "3000".
     */
    private int price = 3000;

    private ClickableComponent videoButton;
    private ClickableComponent buyButton;
    private boolean isFree;

    public ClearObstructionsDialog() {
        super();
        gameRoot.loadPackage("res/splinko_main_props.fui");

        setMode(1);
        addChildFromUrl("main_props/功能-清除页面");
    }

    private void registerRewardListener() {

        player.addVideoRewardListener(this, key -> {
            // The reward applies only to this dialog's ad point, so video rewards for other points
            // leave the dialog open.
            if(AdPointId.Video_Clear_Obstructions == key){
                player.propCooldown.activateProp(1);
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
        videoButton = (ClickableComponent) getChildByPath(new String[]{"m_btnVideo"});
        isFree = player.gameLogic.isPropsClearFree();
        videoButton.controllers.setPage("isFree", isFree?"free": "no");
        buyButton = (ClickableComponent) getChildByPath(new String[]{"m_btnBuy"});
        // The buy page needs all three conditions: iOS, buying allowed by the switch config, and
        // no pending free use. Any other combination shows the video page.
        if(GuiUtils.isIOS() && player.gameLogic.getSwitchConfig().buyAllowed && !isFree){
            controllers.setPage("type", "buy");
            buyButton.setTitle(price + "");
        }else {
            controllers.setPage("type", "video");
        }

        if (!isFree) {
            game.ads.preloadVideo();
            player.reporter.reportAdPoint(AdPointId.Video_Clear_Obstructions);
        }
        registerRewardListener();
    }

    @Override
    protected void buildContent() {
        ((ClickableComponent) getChildByPath(new String[]{"m_btnClose"})).addClickListener(evt->{
           hide();
        });
        videoButton.addClickListener(evt->{
            if(isFree){
                player.gameLogic.clearPropsClearFree();
                player.propCooldown.activateProp(1);
                hide();
            }else {
                // The ad point is forwarded only on the first click, so repeated taps are not
                // reported again.
                if(videoButton.getClickCount()==1){
                    player.reporter.forwardAdPoint(AdPointId.Video_Clear_Obstructions);
                }
                game.ads.showVideo(AdPointId.Video_Clear_Obstructions);
            }
        },1.0F);

        buyButton.addClickListener(evt->{
            if(isFree){
                player.gameLogic.clearPropsClearFree();
                player.propCooldown.activateProp(1);
                hide();
            }else {
                // spendGold returns false when there is not enough gold. In that case nothing is
                // activated, and the dialog stays open showing the not-enough-gold result.
                if(player.wallet.spendGold(price)){
                    player.propCooldown.activateProp(1);
                    hide();
                }else {
                    ((MainScene) gameRoot.getCurrentScene()).showResult(ResultCode.notGold);
                }
            }
        });
    }
}
