/*
 * Connects the game's share-and-invite and cross-promotion features to player.context.adManager.
 * The "do" methods check a switch flag, often open a LoadingWindow, and forward a request. The
 * "sdk" methods take the later replies, parse their JSON with fastjson, and open the matching
 * dialog or page. Both flags are recomputed in onDataChanged from the config and a global
 * real-money switch. Daily counters live in a stored ShareInviteData that is written back through
 * saver.reset(true) after each change. pendingReward and shareFrom carry state from a request to
 * its callback, and crossChecked limits the cross-promotion query to one per instance.
 */
package com.draranex.prexxp;

import com.draranex.core.PlayerEventType;
import com.draranex.core.PlayerModule;
import com.draranex.core.ResultCode;
import com.draranex.core.SaveSlot;
import com.draranex.platform.GameConfig;
import com.dradetra.GuiUtils;
import com.dradetra.tween.Tweens;
import com.alibaba.fastjson.JSON;
import com.ixsatro.ShareInviteData;

import unnamed.CurrencyInfo;
import unnamed.InviteDetailPage;
import unnamed.InviteDialog;
import unnamed.InviteRewardDialog;
import unnamed.InviteSuccessPage;
import unnamed.LoadingWindow;
import unnamed.MainScene;
import unnamed.ShareRetryDialog;
import unnamed.ShareRewardDialog;

/**
 * Module driven by the player lifecycle hooks onInit, onStart, onNewDay and onDataChanged. onInit
 * must run before any method that touches shareData or saver, because both are only assigned
 * there.
 */
public class ShareInvitePresenter extends PlayerModule{
    //region 字段

    public static double minimumWithdrawBalance = 50d; //最低提现金额，由SDK数据刷新
    public static int closeButtonDelay = 3;
    /**
     * Compared in doCheckShareReward against the difference between two player.serverTime readings
     * taken at successive accepted checks.
     */
    private long minRewardIntervalSeconds = 20; //两次检查分享奖励的最小间隔（秒）
    /**
     * Stays zero until the first accepted doCheckShareReward, and a zero value makes that method
     * skip the interval test.
     */
    private long lastRewardCheckTime;//上次检查分享奖励的时间
    private ShareInviteData shareData;//本地存储的分享数据
    private SaveSlot saver;//本地数据存储
    /**
     * Only ever set to true, in doCheckCrossPromotion, so once set it stays set for the life of
     * this instance. From then on doCheckShareNotify no longer defers to cross-promotion.
     */
    private boolean crossChecked;//启动后是否已经查询过导量弹窗

    /**
     * Stored by doShowShareDetail and passed to InviteDetailPage in sdkShowShareInviteDetail. It
     * keeps the last source until the next doShowShareDetail call.
     */
    private int shareFrom = 0; //打开分享页的来源
    /**
     * Set from the dialog payload in sdkShowShareReward, then read and zeroed in
     * sdkFinishConfirmReward when a claim succeeds.
     */
    private double pendingReward = 0; //当前准备领取的奖励
    //endregion

    //region 内部逻辑工具
    public enum DetailShow{
        showFirst,
        showProgress,
        showCashout,
    }
    /**
     * Passes only when the shareOpen flag (config.adEnabled AND the global switch) is set. It logs
     * the refusal with the caller's title when debug logging is on.
     */
    private boolean checkCrossOpen(String title){
        boolean isOpen = isShareOpen();
        if (!isOpen){
            if(GuiUtils.debugLog){
                GuiUtils.log("ShareInvite-Game",
                    new Object[]{title+"checkCrossOpen："+isOpen});
            }
            return false;
        }
        return true;
    }
    /**
     * Passes only when the crossOpen flag (config.enableAds AND the global switch) is set. The
     * share, share-detail, reward and withdrawal paths use it.
     */
    private boolean checkShareOpen(String title){
        boolean isOpen = isCrossOpen();
        if (!isOpen){
            if(GuiUtils.debugLog){
                GuiUtils.log("ShareInvite-Game",
                    new Object[]{title+"checkShareOpen："+isOpen});
            }
            return false;
        }
        return true;
    }
    /**
     * Marks today's notification as shown and saves it. onNewDay clears the flag, so
     * doCheckShareNotify can allow one notification per day.
     */
    public void finishShareNotify() {
        shareData.hasShowNotify = true;
        saver.reset(true);
        if(GuiUtils.debugLog){
            GuiUtils.log("ShareInvite-Game",
                new Object[]{"finishShareNotify"+": 更新  展示过通知栏="+shareData.hasShowNotify});
        }

    }

    /**
     * True until doShowShareDetail is called with source 1, which sets hasClickIcon and saves it;
     * nothing here clears it again.
     */
    public boolean isIconNotClicked() {
        return !shareData.hasClickIcon;
    }

    /**
     * Allows the notification once the game has been entered at least twice today and none has
     * been shown yet. Example: onNewDay sets the count to 1, one onStart raises it to 2, and the
     * check passes if hasShowNotify is false.
     */
    public boolean doCheckShareNotify() {
        if (!checkShareOpen("doCheckShareNotify: ")) {
            return false;
        }
        boolean allow = shareData.dailyEnterGameCount >= 2 && !shareData.hasShowNotify;
        if(GuiUtils.debugLog){
            GuiUtils.log("ShareInvite-Game",
                new Object[]{"doCheckShareNotify: "+"进入次数="+shareData.dailyEnterGameCount+" 展示过通知栏="+shareData.hasShowNotify});
        }
        //导量弹窗尚未查询时，让导量优先
        if (allow && checkCrossOpen("doCheckShareNotify: ") && !crossChecked) {
            if(GuiUtils.debugLog){
                GuiUtils.log("ShareInvite-Game",
                    new Object[]{"doCheckShareNotify: "+"时机不符： 优先级 慢与导量检查弹窗逻辑"});
            }
            return false;
        }
        return allow;
    }
    //endregion
    //region 获取转化的数据&状态
    private boolean shareOpen;
    private boolean crossOpen;
    public boolean isCrossOpen() {
        return crossOpen;
    }
    public boolean isShareOpen() {
        return shareOpen;
    }
    //endregion
    //region 监听生命周期&数据刷新

    @Override
    protected void onInit() {
        super.onInit();
        // Both references are cached here for the rest of the class. The cast throws
        // ClassCastException if the slot holds another type.
        saver = store.shareSaver;
        shareData = (ShareInviteData) saver.getValue();
    }

    /**
     * Reports a displayed cross-promotion to adManager, but only while the shareOpen gate is on.
     */
    public void onCrossPromotionShowed() {
        if (!checkCrossOpen("doSuccessShowedCrossPromotion: ")) {
            return;
        }
        player.context.adManager.crossPromotionShowed();
        if(GuiUtils.debugLog){
            GuiUtils.log("ShareInvite-Game",
                new Object[]{"doSuccessShowedCrossPromotion: "+ ">>>>>>"});
        }
    }

    @Override
    public void onNewDay() {
        super.onNewDay();

        // Daily reset: the success count and notification flag are cleared, and the enter count is
        // set to 1 rather than 0. Everything is saved at once.
        shareData.dailyShareSuccessCount = 0;
        shareData.dailyEnterGameCount = 1;
        shareData.hasShowNotify = false;
        saver.reset(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start counts toward the two-entry threshold in doCheckShareNotify and is saved
        // right away.
        shareData.dailyEnterGameCount++;
        saver.reset(true);
    }
    @Override
    public void onDataChanged(GameConfig config) {
        super.onDataChanged(config);
        // A null config leaves both flags and their listeners untouched.
        if (config != null){
            //全局总开关
            boolean globalLogicSwitch = player.gameLogic.hasRealMoneySwitch();
            //裂变 AB 开关
            boolean abCrossOpenSwitch = config.enableAds;
            // Each AB switch is ANDed with the global switch, so turning the global switch off
            // closes both features whatever the config says.
            boolean crossOpenSwitch = abCrossOpenSwitch && globalLogicSwitch;
            // The event and refresh fire only on an actual change. The flag is written first so
            // that refreshShareDetail, which gates on crossOpen, sees the new value. Example:
            // crossOpen is false, enableAds is true and the global switch is true, so the result
            // is true, OnShareInviteSwitch is posted with true, and a refresh is requested.
            if (crossOpen != crossOpenSwitch){
                crossOpen = crossOpenSwitch;
                if(GuiUtils.debugLog){
                    GuiUtils.log("ShareInvite-Game",
                        new Object[]{"裂变:"+"开关获取 AB 变化 = " + abCrossOpenSwitch + ", 赚赚开关 = " + globalLogicSwitch,
                            " 总开关 = " + crossOpenSwitch});
                }
                player.postEvent(PlayerEventType.OnShareInviteSwitch, crossOpenSwitch);
                refreshShareDetail();
            }

            //导量 AB 开关
            boolean abShareOpenSwitch = config.adEnabled;
            boolean shareOpenSwitch = abShareOpenSwitch && globalLogicSwitch;
            // Same pattern for shareOpen. The refreshShareDetail call here still gates on
            // crossOpen, so it does nothing when only shareOpen is on.
            if (shareOpen != shareOpenSwitch){
                shareOpen = shareOpenSwitch;
                if(GuiUtils.debugLog){
                    GuiUtils.log("ShareInvite-Game",
                        new Object[]{"导量:"+"开关获取 AB 变化 = " + abShareOpenSwitch + ", 赚赚开关 = " + globalLogicSwitch,
                            " 总开关 = " + shareOpenSwitch});
                }
                player.postEvent(PlayerEventType.OnShareCrossSwitch, shareOpenSwitch);
                refreshShareDetail();
            }
        }
    }
    //endregion

    //region 分享领奖界面
    public void doShare() {
        if (!checkShareOpen("doShare: ")) {
            return;
        }
        // When offline, the no-network result is shown and the method returns before any loading
        // popup opens, so no popup is left waiting.
        if(GuiUtils.debugLog){
            GuiUtils.log("ShareInvite-Game",
                new Object[]{"doShare: "});
        }
        //无网络时提示
        if (!player.context.adManager.isNetworkConnected()) {
            ((MainScene) player.context.getCurrentScene()).showResult(ResultCode.noNetwork);
            return;
        }

        //开启等待框
        player.context.getCurrentScene().openPopup(LoadingWindow.class, 2f);
        //传入具体标题
        String title = player.localize(player.getTipText(ResultCode.shareTitle));
        // A missing tip text becomes an empty title, so the replace calls below do not fail on
        // null.
        if (title == null) title = "";
        // {val1} gets the fixed amount 6.0 and {val2} the current minimumWithdrawBalance, both
        // formatted by CurrencyInfo. The latter is 50 until a detail payload changes it.
        title = title.replace("{val1}", CurrencyInfo.formatAmount(6.0))
            .replace("{val2}", CurrencyInfo.formatAmount(minimumWithdrawBalance));
        player.context.adManager.share(title);

        if(GuiUtils.debugLog){
            GuiUtils.log("ShareInvite-Game",
                new Object[]{"doShare: "+"title："+title});
        }
    }
    //endregion

    //region 分享跟导量单例弹窗
    public boolean doCheckCrossPromotion(){
        // Asks adManager for a cross-promotion at most once per instance. It returns true only
        // when the query was actually sent.
        if (!checkCrossOpen("doCheckCrossPromotion: ")) {
            return false;
        }
        // An open popup makes this call return without using up the single chance, so a later call
        // can still query.
        if (player.context.getCurrentScene().isPopupShowing()) {
            if(GuiUtils.debugLog){
                GuiUtils.log("ShareInvite-Game",
                    new Object[]{"doCheckCrossPromotion: "+"时机不符：有弹窗"});
            }
            return false;
        }
        //启动后查询过了,就没有再启动的机会
        if (crossChecked){
            if(GuiUtils.debugLog){
                GuiUtils.log("ShareInvite-Game",
                    new Object[]{"doCheckCrossPromotion: "+"时机不符：启动后已经查询过了"});
            }
            return false;
        }
        // Set before the request. This is the only place the flag becomes true.
        crossChecked = true;
        player.context.adManager.checkCrossPromotion();
        if(GuiUtils.debugLog){
            GuiUtils.log("ShareInvite-Game",
                new Object[]{"doCheckCrossPromotion: "+ ">>>>>>"});
        }
        return true;
    }
    //endregion

    //region 分享分享页界面
    public void refreshShareDetail(){
        // Called from onDataChanged whenever either switch changes, and it does nothing while
        // crossOpen is off.
        if (!checkShareOpen("refreshShareDetail: ")) {
            return;
        }
        player.context.adManager.refreshShareDetail();
        if(GuiUtils.debugLog){
            GuiUtils.log("ShareInvite-Game",
                new Object[]{"refreshShareDetail: "+ ">>>>>>"});
        }
    }

    /**
     * Opens a LoadingWindow and requests the detail data. sdkShowShareInviteDetail closes a
     * LoadingWindow and opens InviteDetailPage with the shareFrom stored here.
     */
    public void doShowShareDetail(int fromType) {
        if (!checkShareOpen("doShowShareDetail: ")) {
            return;
        }
        if(GuiUtils.debugLog){
            GuiUtils.log("ShareInvite-Game",
                new Object[]{"doShowShareDetail: "+"from："+fromType});
        }
        shareFrom = fromType;
        // Only source 1 marks the icon as clicked. Like every other change to shareData, it is
        // followed by saver.reset(true).
        if(fromType == 1){
            shareData.hasClickIcon = true;
            saver.reset(true);
        }

        player.context.getCurrentScene().openPopup(LoadingWindow.class, 2f);

        // The stored field and the parameter hold the same value at this point.
        player.context.adManager.showShareDetail(shareFrom);
        if(GuiUtils.debugLog){
            GuiUtils.log("ShareInvite-Game",
                new Object[]{"doShowShareDetail: "+ ">>>>>>"});
        }
    }
    //endregion

    //region SDK回调-跟导量弹窗
    public void sdkShowCrossPromotion(String crossJsonStr) {
        if(GuiUtils.debugLog){
            GuiUtils.log("ShareInvite-Game",
                new Object[]{"sdkShowCrossPromotion: "+"crossJsonStr："+crossJsonStr});
        }
        // The raw payload is logged before the gate, so rejected payloads still show up in the
        // debug log.
        if (!checkCrossOpen("sdkShowCrossPromotion: ")) { //条件不允许
            return;
        }
        // Each field reparses the whole string. getIntValue yields 0 for a missing id, and the id,
        // texts, image URLs and rewardAmount all go straight to InviteDialog.
        int crossID = JSON.parseObject(crossJsonStr).getIntValue("id");
        String ctaText = JSON.parseObject(crossJsonStr).getString("cta");
        String desText = JSON.parseObject(crossJsonStr).getString("title");
        String defagurl = JSON.parseObject(crossJsonStr).getString("imgDef");
        String gifurl = JSON.parseObject(crossJsonStr).getString("imgGif");
        double reward = JSON.parseObject(crossJsonStr).getDouble("rewardAmount");

        player.context.getCurrentScene().openPopup(InviteDialog.class, crossID, ctaText, desText, defagurl, gifurl, reward);
        if(GuiUtils.debugLog){
            GuiUtils.log("ShareInvite-Game",
                new Object[]{"sdkShowCrossPromotion: "+ ">>>>>>"});
        }
    }

    /**
     * Forwards a click on dialog crossID to adManager while the shareOpen gate is on; the id is
     * logged before the gate check.
     */
    public void doClickCrossPromotion(int crossID) {
        if(GuiUtils.debugLog){
            GuiUtils.log("ShareInvite-Game",
                new Object[]{"doClickCrossPromotion: "+"crossID："+crossID});
        }
        if (!checkCrossOpen("doClickCrossPromotion: ")) {
            return;
        }
        player.context.adManager.clickCrossPromotion(crossID);
        if(GuiUtils.debugLog){
            GuiUtils.log("ShareInvite-Game",
                new Object[]{"doClickCrossPromotion: "+ ">>>>>>"});
        }
    }
    /**
     * Forwards the close of dialog crossID the same way, gated and logged as for a click.
     */
    public void doCloseCrossPromotion(int crossID) {
        if(GuiUtils.debugLog){
            GuiUtils.log("ShareInvite-Game",
                new Object[]{"doCloseCrossPromotion: "+"crossID："+crossID});
        }
        if (!checkCrossOpen("doCloseCrossPromotion: ")) {
            return;
        }
        player.context.adManager.closeCrossPromotion(crossID);
        if(GuiUtils.debugLog){
            GuiUtils.log("ShareInvite-Game",
                new Object[]{"doCloseCrossPromotion: "+ ">>>>>>"});
        }

    }
    //endregion

    //region SDK回调-分享领奖弹窗
    private String wrapInBrackets(String str) {
        if (str == null || str.isEmpty()) {
            return "";
        }
        return "[" + str + "]";
    }

    /**
     * Keys "2", "3" and "4" are tried in that order, and only the first non-empty one opens a
     * dialog. The same numbers are the rewardType values branched on in sdkFinishConfirmReward.
     */
    public void sdkShowShareReward(String jsonData){
        pendingReward = 0d; // 每次弹窗 重置可领取奖金
        if(GuiUtils.debugLog){
            GuiUtils.log("ShareInvite-Game",
                new Object[]{"sdkShowShareReward: "+ "jsonData："+jsonData});
        }
        if (!checkShareOpen("sdkShowShareReward: ")) { //条件不允许
            return;
        }
        if (jsonData != null && !jsonData.isEmpty()) {
            // While any popup is open, no dialog is shown and pendingReward stays at the 0 set
            // above.
            if (player.context.getCurrentScene().isPopupShowing()) {
                // 如果有窗口展示，不管是不是某一种类型，都没法显示
                if(GuiUtils.debugLog){
                    GuiUtils.log("ShareInvite-Game",
                        new Object[]{"sdkShowShareReward: "+"不满足"+" 有窗口"});
                }
                return;
            }
            // Key "2": unrewardBalance becomes the pending reward and is shown in
            // ShareRewardDialog along with the wrapped payload.
            String two = JSON.parseObject(jsonData).getString("2");
            if (two != null && !two.isEmpty()){
                double reward = JSON.parseObject(two).getDouble("unrewardBalance");
                pendingReward = reward;
                player.context.getCurrentScene().openPopup(ShareRewardDialog.class, wrapInBrackets(two), reward);
            } else {
                // Key "3": unrewardCount is also read and passed to InviteRewardDialog with the
                // pending amount.
                String three = JSON.parseObject(jsonData).getString("3");
                if (three != null && !three.isEmpty()){
                    double nextRewardedBalance = JSON.parseObject(three).getDouble("unrewardBalance");
                    int nextUnrewardCount = JSON.parseObject(three).getIntValue("unrewardCount");
                    pendingReward = nextRewardedBalance;
                    player.context.getCurrentScene().openPopup(InviteRewardDialog.class, wrapInBrackets(three), pendingReward, nextUnrewardCount);
                } else {
                    // Key "4": opens ShareRetryDialog. If none of the three keys has data, no
                    // dialog opens and pendingReward stays 0.
                    String four = JSON.parseObject(jsonData).getString("4");
                    if (four != null && !four.isEmpty()){
                        double reward = JSON.parseObject(four).getDouble("unrewardBalance");
                        pendingReward = reward;
                        player.context.getCurrentScene().openPopup(ShareRetryDialog.class, wrapInBrackets(four),reward);
                    }
                }
            }
            if(GuiUtils.debugLog){
                GuiUtils.log("ShareInvite-Game",
                    new Object[]{"sdkShowShareReward: "+ ">>>>>>"});
            }
        }
        else {
            if(GuiUtils.debugLog){
                GuiUtils.log("ShareInvite-Game",
                    new Object[]{"sdkShowShareReward: "+"不满足"+ " 数据为空"});
            }

        }
    }
    /**
     * With hasReward true, a check within minRewardIntervalSeconds of the last accepted one is
     * refused. Example: last check at 1000 and serverTime 1015 gives 15, which is at most 20, so
     * it returns false; at 1021 the gap is 21 and the check goes out. With hasReward false, the
     * throttle is skipped.
     */
    public boolean doCheckShareReward(boolean hasReward) {
        if (!checkShareOpen("doCheckShareReward: ")) {
            return false;
        }
        if (player.context.getCurrentScene().isPopupShowing()) {
            if(GuiUtils.debugLog){
                GuiUtils.log("ShareInvite-Game",
                    new Object[]{"doCheckShareReward: "+"时机不符：有弹窗"});
            }
            return false;
        }
        //需要间隔时检查距上次查询的时间
        if (hasReward){
            long lastCheckTime = lastRewardCheckTime;
            // The throttle applies only once a previous check time exists and serverTime is
            // positive.
            if (lastCheckTime !=0 && player.serverTime > 0) {
                long currentTime = player.serverTime;
                long theTimeInterval = currentTime - lastCheckTime;
                // The absolute value lets a serverTime earlier than the stored time still count as
                // a gap. Example: 980 against 1000 gives 20, which is still refused.
                if (theTimeInterval < 0) {
                    theTimeInterval *= -1;
                }
                if (theTimeInterval <= minRewardIntervalSeconds) {
                    if(GuiUtils.debugLog){
                        GuiUtils.log("ShareInvite-Game",
                            new Object[]{"doCheckShareReward: "+"时机不符：未达到间隔时间："+minRewardIntervalSeconds+"s 当前："+theTimeInterval+"s"});
                    }
                    return false;
                }
            }
        }else{
            if(GuiUtils.debugLog){
                GuiUtils.log("ShareInvite-Game",
                    new Object[]{"doCheckShareReward: "+"时机"+" 需要马上查询："});
            }
        }
        // Recorded on every accepted check, including unthrottled ones, so each of them restarts
        // the interval.
        lastRewardCheckTime = player.serverTime;
        player.context.adManager.checkShareReward();
        if(GuiUtils.debugLog){
            GuiUtils.log("ShareInvite-Game",
                new Object[]{"doCheckShareReward: "+ ">>>>>>"});
        }
        return true;
    }

    public void doToCashout(int clickFromType) {
        if (!checkShareOpen("doToCashout: ")) {
            return;
        }
        // When offline, it shows the no-network result and returns before the loading popup opens.
        if(GuiUtils.debugLog){
            GuiUtils.log("ShareInvite-Game",
                new Object[]{"doToCashout: "});
        }
        //无网络时提示
        if (!player.context.adManager.isNetworkConnected()) {
            ((MainScene) player.context.getCurrentScene()).showResult(ResultCode.noNetwork);
            return;
        }
        //弹出菊花
        player.context.getCurrentScene().openPopup(LoadingWindow.class, 2f);

        player.context.getCurrentScene().addTween(Tweens.call(2f, () -> ((MainScene) player.context.getCurrentScene()).showResult(ResultCode.noServerRespond)));
        if(GuiUtils.debugLog){
            GuiUtils.log("ShareInvite-Game",
                new Object[]{"doToCashout: "+ ">>>>>>"});
        }
    }

    /**
     * Returns false when gated off or offline (the latter after showing the no-network result). It
     * returns true once confirmReward is sent with a LoadingWindow open.
     */
    public boolean doConfirmReward(int rewardType,String rewardData) {
        if (!checkShareOpen("doConfirmReward: ")) {
            return false;
        }

        if (!player.context.adManager.isNetworkConnected()) {
            ((MainScene) player.context.getCurrentScene()).showResult(ResultCode.noNetwork);
            return false;
        }
        //等待窗口
        player.context.getCurrentScene().openPopup(LoadingWindow.class, 5f);

        player.context.adManager.confirmReward(rewardData);
        if(GuiUtils.debugLog){
            GuiUtils.log("ShareInvite-Game",
                new Object[]{"doConfirmReward: "+" rewardData:"+rewardData});
        }
        return true;
    }

    public void sdkFinishConfirmReward(boolean success, int rewardType) {
        if (!checkShareOpen("sdkFinishConfirmReward: ")) {
            return;
        }
        if(GuiUtils.debugLog){
            GuiUtils.log("ShareInvite-Game",
                new Object[]{"sdkFinishConfirmReward: "+"allowReward: "+success+" rewardType: "+rewardType});
        }
        //无论领取失败或者成功，关闭等待菊花框
        player.context.getCurrentScene().closeWindow(LoadingWindow.class);
        // The LoadingWindow has already been closed for both outcomes. OnShareRewardResponded is
        // dispatched after this block whether or not the claim succeeded.
        if (success) {
            // pendingReward is multiplied by 10000 and truncated to long, e.g. 1.5 becomes 15000.
            // The cached amount is then zeroed so a repeated callback cannot reuse it.
            double currentPending = pendingReward;
            long rewardInCents = (long) (currentPending * 10000);

            pendingReward = 0d; //重置窗口数据缓存
            // Types 2, 3 and 4 dispatch the same animation event. Type 3 also reopens the detail
            // page 1.5 seconds later with source 2, which does not set hasClickIcon. Any other
            // type animates nothing, but pendingReward is still cleared.
            if(rewardType == 2) {
                player.dispatchEvent(PlayerEventType.OnShareRewardChangedAni,rewardInCents);
            } else if(rewardType == 3) { //动画播放后再打开分享页
                player.dispatchEvent(PlayerEventType.OnShareRewardChangedAni,rewardInCents);
                player.context.getCurrentScene().addTween(Tweens.call(1.5f, () -> {
                    doShowShareDetail(2);
                }));
            } else if (rewardType == 4) {
                player.dispatchEvent(PlayerEventType.OnShareRewardChangedAni,rewardInCents);
            }
        }
        //通知逻辑层查询结束
        player.dispatchEvent(PlayerEventType.OnShareRewardResponded, rewardType, success);

        if(GuiUtils.debugLog){
            GuiUtils.log("ShareInvite-Game",
                new Object[]{"sdkFinishConfirmReward: "+ ">>>>>>"});
        }
    }
    //endregion

    //region SDK回调-分享页界面（刷新、首次结果、提现结果等）
    public void sdkShowShareInviteDetail(boolean success, String jsonData){
        // A null or empty payload is only logged. A non-empty one closes the LoadingWindow before
        // the gate check, so it is closed even while the gate is off.
        if (jsonData != null && !"".equals(jsonData)){
            player.context.getCurrentScene().closeWindow(LoadingWindow.class);
            if (!checkShareOpen("sdkShowShareInviteDetail: ")) {
                return;
            }
            if(GuiUtils.debugLog){
                GuiUtils.log("ShareInvite-Game",
                    new Object[]{"sdkShowShareInviteDetail: "+ "jsonData："+jsonData});
            }
            // The chained assignment also overwrites the static minimumWithdrawBalance that
            // doShare puts into the title.
            double targetReward = minimumWithdrawBalance = JSON.parseObject(jsonData).getDouble("minimumWithdrawBalance");
            double rewardedCount = JSON.parseObject(jsonData).getIntValue("rewardedCount");
            // The previously stored balance goes into localCur and the new one is saved before the
            // page opens, so InviteDetailPage receives both the old and new values.
            double localCur = shareData.localLastCurReward;
            double currentRewarded = JSON.parseObject(jsonData).getDouble("rewardedBalance");
            shareData.localLastCurReward = currentRewarded;
            //刷新数据
            saver.reset(true);
            // A rewardedBalance at or above the minimum gives showCashout. Otherwise a balance of
            // zero or less with rewardedCount 0 gives showFirst, and anything else gives
            // showProgress. With minimum 50: 52 gives showCashout, 0 with count 0 gives showFirst,
            // and 0 with count 3 or a balance of 20 gives showProgress.
            DetailShow currentPosition = DetailShow.showProgress;
            if (currentRewarded >= targetReward){
                currentPosition = DetailShow.showCashout;
            }else if (currentRewarded <=0 && rewardedCount == 0){
                currentPosition = DetailShow.showFirst;
            }
            ((MainScene) player.context.getCurrentScene()).openPopup(InviteDetailPage.class, shareFrom, currentPosition, localCur, currentRewarded);
            if(GuiUtils.debugLog){
                GuiUtils.log("ShareInvite-Game",
                    new Object[]{"sdkShowShareInviteDetail: "+ ">>>>>>"});
            }

        }else{
            if(GuiUtils.debugLog){
                GuiUtils.log("ShareInvite-Game",
                    new Object[]{"sdkShowShareInviteDetail: "+ "wrong jsonData"});
            }
        }
    }

    /**
     * Updates only the withdrawal minimum. Unlike sdkShowShareInviteDetail, it opens no page and
     * leaves any LoadingWindow alone.
     */
    public void sdkOnShareDetail(String jsonData){
        if (jsonData != null && !"".equals(jsonData)){
            if (!checkShareOpen("sdkOnShareDetail: ")) {
                return;
            }
            if(GuiUtils.debugLog){
                GuiUtils.log("ShareInvite-Game",
                    new Object[]{"sdkOnShareDetail: "+ "jsonData："+jsonData});
            }
            double newMin = JSON.parseObject(jsonData).getDouble("minimumWithdrawBalance");
            double oldMin = minimumWithdrawBalance;

            // An exact double comparison: 50.0 against 50.0 sends nothing, while 30.0 against 50.0
            // stores 30.0 and dispatches OnShareDetailRefresh.
            if (newMin != oldMin){
                minimumWithdrawBalance = newMin;
                if(GuiUtils.debugLog){
                    GuiUtils.log("ShareInvite-Game",
                        new Object[]{"sdkOnShareDetail: "+"本地目标奖励值="+ oldMin," 刷新后奖励值="+ minimumWithdrawBalance});
                }
                player.dispatchEvent(PlayerEventType.OnShareDetailRefresh);
            }

            if(GuiUtils.debugLog){
                GuiUtils.log("ShareInvite-Game",
                    new Object[]{"sdkOnShareDetail: "+ ">>>>>>"});
            }

        }else{
            if(GuiUtils.debugLog){
                GuiUtils.log("ShareInvite-Game",
                    new Object[]{"sdkOnShareDetail: "+ "wrong jsonData"});
            }
        }
    }

    //endregion

    //region 提现结果
    public void sdkShowShareBackResult(boolean success,int withdrawType,String msg) {
        // The gate comes before the close, so while the gate is off any open LoadingWindow stays
        // open.
        if (!checkShareOpen("sdkShowShareBackResult: ")) {
            return;
        }
        //收到提现回调后无论成功失败，都把菊花框提前关闭
        player.context.getCurrentScene().closeWindow(LoadingWindow.class);
        // A failure shows the shareFailed result and changes no counters.
        if (success){
            // Only the first success of the day opens InviteSuccessPage, and onNewDay resets the
            // counter. Example: the count is 0, so the page opens and the count becomes 1; on the
            // next success the count is 1 and no page opens.
            boolean isFirstCashout = shareData.dailyShareSuccessCount == 0;
            shareData.dailyShareSuccessCount ++;
            saver.reset(true);
            if(GuiUtils.debugLog){
                GuiUtils.log("ShareInvite-Game",
                    new Object[]{"sdkShowShareBackResult: "+"DailySuccess:"+shareData.dailyShareSuccessCount});
            }

            if (isFirstCashout){
                player.context.getCurrentScene().openPopup(InviteSuccessPage.class);
            }

        }else{
            ((MainScene) player.context.getCurrentScene()).showResult(ResultCode.shareFailed);
        }
        if(GuiUtils.debugLog){
            GuiUtils.log("ShareInvite-Game",
                new Object[]{"sdkShowShareBackResult: "+ ">>>>>>"});
        }
    }
    //endregion
}
