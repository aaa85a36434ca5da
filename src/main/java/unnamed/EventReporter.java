/*
 * Turns game and UI moments into named analytics events by calling the inherited logEvent with
 * fixed event names and small integer or string parameters, and forwards ad-point ids to the
 * inherited adTracker. getDollar, getAmazon, getAlphabet and reportSpinWheel read the Player given
 * to setClient, so setClient has to run before them. getDollar keeps per-instance state in
 * rewardedTiers so each cash tier is sent at most once per reporter. reportLanguage and
 * reportSpinWheelReward map their input to report ids before logging.
 */
package unnamed;

import com.badlogic.gdx.utils.IntMap;
import com.draranex.core.AdPointId;
import com.draranex.core.GameContext;
import com.draranex.core.Player;

public class EventReporter extends BaseEventTracker {
    /**
     * 客户端引用
     */
    protected Player client;
    /**
     * 已报告的领取对象阶梯
     */
    public IntMap<Integer> rewardedTiers = new IntMap<>();

    public EventReporter(GameContext context) {
        super(context);
    }

    public void ignore(int param1, int param2) {
    }

    public void setClient(Player client) {
        this.client = client;
    }

    /**
     * 获得银元，每10000为一档（1至100档），每档只上报一次
     */
    public void getDollar() {
        // Cash is bucketed into tiers of 10000: 25000 gives 2.5, floored to tier 2, while 9999
        // gives tier 0 and is dropped below.
        double dollar = client.gameLogic.getCashCoin() / 10000.0;
        int tier = (int) Math.floor(dollar);
        // Only tiers 1 through 100 are sent, so cash of 1010000 or more (tier 101 and up) logs
        // nothing.
        if (tier <= 0  || tier > 100) {
            return;
        }
        // The map lives only in this instance's memory, so a new EventReporter sends earlier tiers
        // again.
        if (rewardedTiers.get(tier) != null) {
            return;
        }
        logEvent("get_dollar", tier);
        // Recorded after logging, so an exception thrown by logEvent leaves the tier unmarked and
        // it is retried on the next call.
        rewardedTiers.put(tier, tier);
    }

    /**
     * 获得亚马逊点券
     */
    public void getAmazon() {
        logEvent("get_amazon", client.gameLogic.getAmazonGold());
    }

    /**
     * 获得字母
     */
    public void getAlphabet() {
        logEvent("get_alphabet", client.mystery.getWinAbcKinds());
    }

    public void getItems(String items) {
        logEvent("get_items", items);
    }


    public void reportAdPoint(AdPointId placementId) {
        adTracker.report(placementId);
    }


    public void forwardAdPoint(AdPointId placementId) {
        adTracker.forward(placementId);
    }

    public void reportDerivative(int category) {
        logEvent("s_derivative",  category);
    }

    public void reportDerivativeReward() {
        logEvent("s_derivative_reward");
    }

    public void reportSpinWheel(int col) {
        // Sends today's spin count from game logic together with the column passed in.
        logEvent("spin_wheel", client.gameLogic.getTodaySpinCount(), col);
    }

    public void reportRedeemSus() {
        logEvent("s_redeem_sus");
    }

    public void reportInviteFriendsReward(int category) {
        logEvent("s_invite_friends_reward", category);
    }

    public void reportIndex() {
        logEvent("s_index");
    }

    public void reportSharePopup() {
        logEvent("s_share_popup");
    }

    public void reportTips(int type) {
        logEvent("s_tips",type);
    }

    public void reportAlphabets(int category) {
        logEvent("s_alphabets", category);
    }

    public void reportSharePage(int category) {
        logEvent("s_share_page",category);
    }

    public void  reportRedeemRecord(){
        logEvent("s_redeem_record");
    }

    public void clickIndex(int category){
        logEvent("c_index",category);
    }

    public void clickInviteFriendsReward(int category){
        logEvent("c_invite_friends_reward",category);
    }

    public void clickRedeem(int category,int mode){
        logEvent("c_redeem",category,mode);
    }
    public void clickRedeemMethod(String type) {
        // Adds the country from CurrencyInfo as a second parameter next to the chosen method.
        logEvent("c_redeem_method", type, CurrencyInfo.getCountry());
    }

    public void clickDerivativeReward() {
        logEvent("click_derivative_reward");
    }

    public void clickDerivative(int category){
        logEvent("click_derivative",category);
    }

    /**
     * 联系页面
     */
    public void clickContact(){
        logEvent("c_contact");
    }

    /**
     *新手引导页
     */
    public void reportGuide(int category){
        logEvent("s_guide",category);
    }

    /**
     *语言
     */
    public void reportLanguage(){
        // Language codes not listed keep id 1, the same id as English.
        int id=1;
        // A switch on a String throws NullPointerException if getLanguageCode returns null.
        switch(context.getLanguageCode()){
            case "en":id =1;break;
            case "fr":id =2;break;
            case "de":id =3;break;
            case "es":id =4;break;
            case "pt":id =5;break;
            case "ru":id =6;break;
            case "it":id =7;break;
            case "ja":id =8;break;
        }
        logEvent("s_language",id);
    }

    /**
     *s_instructions 玩法说明
     */
    public void reportInstructions(int category){
        logEvent("s_instructions",category);
    }

    public void reportShareIcon(int category){
        logEvent("s_share_icon",category);
    }

    public void reportBuyBall(int type){
        logEvent("buy_ball_sus",type);
    }


    public void buyBallShow(){
        logEvent("buy_ball_show");
    }

    public void  reportActiveReward(){
        logEvent("s_active_reward");
    }

    public void closeActiveReward(){
        logEvent("close_active_reward");
    }

    public void closeDerivativeReward(){
        logEvent("close_derivative_reward");
    }

    public void closeSharePopup(){
        logEvent("close_share_popup");
    }

    public void closeInviteFriendsReward(int category){
        logEvent("close_invite_friends_reward",category);
    }

    public void closeDerivative(int category){
        logEvent("close_derivative",category);
    }


    public void reportShareNotify(){
        logEvent("s_share_notify");
    }

    /**
     * 转盘奖励类型映射为上报id
     */
    public void reportSpinWheelReward(int type,int amount ){
        // Types not listed below log typeid 0.
        int typeid = 0;
        switch(type) {
            // Several source types share one id: 6 and 7 both log 3, 4 and 5 log 7, and 8 and 9
            // log 4.
            case 10:typeid = 5;break;
            case 1 :typeid = 1;break;
            case 2 :typeid = 2;break;
            case 6 :
            case 7 :typeid = 3;break;
            case 3 :typeid = 6;break;
            case 4 :
            case 5 :typeid = 7;break;
            case 8 :
            case 9 :typeid = 4;break;
            // Type 11 splits on amount: 2000 or more logs 9, while 1999 logs 8.
            case 11: if(amount>=2000){
                typeid = 9;
            }else{
                typeid = 8;
            }
        }
        logEvent("spin_wheel_reward", typeid);
    }

    public void clickShareIcon(int category){
        logEvent("c_share_icon",category);
    }

    public void clickShareButton(int category){
        logEvent("c_share_button",category);
    }

    public void clickSharePopup(){
        logEvent("c_share_popup");
    }
    public void clickShareNotify(){
        logEvent("c_share_notify");
    }

    public void clickShareCashout(int category){
        logEvent("c_share_cashout",category);
    }
    public void  clickActiveReward(){
        logEvent("c_active_reward");
    }

    /**
     * 服务条款拒绝事件
     */
    public void reportTermsRejected(int id){
        logEvent("not_accept_terms", id);
    }

    public void reportRedeem() {
        logEvent("s_redeem");
    }

    public void rateShow(int mode) {
        logEvent("rate_show", mode);
    }

    public void rateEvaluation(int mode){
        logEvent("rate_evaluation",mode);
    }

    public void rateRate( int mode,int rate){
        logEvent("rate_rate",mode,rate);
    }

    public void rateFeedback(int mode){
        logEvent("rate_feedback",mode);
    }

    public void rateClose( int mode,int rate){
        logEvent("rate_close",mode,rate);
    }

    public void reportLoad() {
        logEvent("s_load");
    }

}
