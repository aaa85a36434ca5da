/*
 * Decides whether full-screen ads may show, and forwards video and full-screen ad requests to the
 * platform ad manager taken from the game context. updateFullAdRatio rolls the Mystery flag that
 * isFullAdAllowed later reads, so it must run before the matching showFullAd or loadFullAd.
 * showVideo remembers the point and sets a short lock timer. onVideoClosed clears the lock and
 * reports the result for that remembered point to the player. Lucky wheel rewards either count
 * ball rewards toward a full-screen ad or trigger one directly.
 */
package com.draranex.core;

import com.draranex.platform.AdManager;
import com.dradetra.GuiUtils;

import unnamed.TimeAndNumberFormat;

public class AdController {

    /**
     * Ball rewards (types 4, 5 and 10) since the last lucky wheel full-screen ad. It is reset to 0
     * once it passes 4.
     */
    private int luckyBallCount;
    /**
     * Result of the last Mystery roll. It stays false until updateFullAdRatio runs for
     * FullAd_Mystery.
     */
    private boolean mysteryWin;
    /**
     * Point of the last showVideo call, read by onVideoClosed. It is never cleared, and it is null
     * before any showVideo call.
     */
    private AdPointId pendingPoint;

    Player player;
    AdManager adPlatform;
    GameContext host;

    public AdController(final GameContext context) {
        this.pendingPoint = null;
        this.host = context;
        this.player = this.host.player;
        this.adPlatform = this.host.adManager;
    }

    /**
     * A Mystery full ad plays only if the last updateFullAdRatio roll won. LuckyWheel follows the
     * playRecord flag, and every other point is allowed.
     */
    private boolean isFullAdAllowed(final AdPointId pointId) {
        GuiUtils.log("TagHelper", "checkAllowShowFullAd...", " ,pointId:" + pointId, " ,positionId:" + pointId.positionId);
        switch (pointId) {
            case FullAd_Mystery: {
                return mysteryWin;
            }
            case FullAd_LuckyWheel: {
                return player.playRecord.isEnabled();
            }
            default: {
                return true;
            }
        }
    }

    public void updateFullAdRatio(final AdPointId pointId) {
        GuiUtils.log("TagHelper", "setFullAdRatio...", " ,pointId:" + pointId, " ,positionId:" + pointId.positionId);
        // Only FullAd_Mystery has a case, so for every other point the call only logs.
        switch (pointId) {
            case FullAd_Mystery: {
                final double maxCoins = player.gameLogic.getSwitchConfig().maxCoins;
                // The roll takes maxCoins scaled by 100 and truncated to an int, so a maxCoins of
                // 0.5 passes 50.
                mysteryWin = TimeAndNumberFormat.isRandomHit((int) (maxCoins * 100));
                GuiUtils.log("showFullAd_Mystery > isFullAdMysteryWin", new Object[] { maxCoins, mysteryWin });
                // Overrides the roll: while no Mystery gift has been won and the evaluate guide is
                // not done, the Mystery ad stays blocked.
                if (player.mystery.getWinGiftCount() < 1 && !player.gameLogic.isEvaluateGuideDone()) {
                    GuiUtils.log("showFullAd_Mystery", new Object[] { "首次出现【获得神秘物品】弹窗，领取时屏蔽插屏" });
                    mysteryWin = false;
                }
            }
        }
    }

    public void preloadVideo() {
        GuiUtils.log("TagHelper", new Object[] { "loadVideo..." });
        this.adPlatform.preloadVideo();
    }

    public void showVideo(final AdPointId pointId) {
        // While the LockAdPointId timer runs, repeated requests are dropped. The lock lasts 0.3
        // seconds or until onVideoClosed cancels it.
        if (player.timers.isScheduled("LockAdPointId")) {
            return;
        }
        player.timers.schedule(0.3f, null, "LockAdPointId");
        GuiUtils.log("TagHelper", new Object[] { "showVideo...", pointId.positionId });
        // Stored before the platform call so that onVideoClosed can name the point.
        pendingPoint = pointId;
        adPlatform.showVideo(pointId);
    }

    public void loadVideo(final AdPointId pointId) {
        GuiUtils.log("TagHelper", new Object[] { "loadVideo..." });
        adPlatform.loadVideo(pointId);
    }

    public void showFullAd(final AdPointId pointId) {
        // Shows go through the same gate as loads, so a blocked Mystery point or a disabled
        // LuckyWheel point is dropped silently.
        if (!isFullAdAllowed(pointId)) {
            return;
        }
        GuiUtils.log("TagHelper", new Object[] { "showFullAd...", pointId });
        this.adPlatform.showFullAd(pointId);
    }

    public void onGameEntered() {
        this.adPlatform.onGameEntered();
        this.preloadVideo();
    }

    public void loadFullAd(final AdPointId pointId) {
        GuiUtils.log("TagHelper", new Object[] { "loadFullAd...", pointId });
        if (!isFullAdAllowed(pointId)) {
            return;
        }
        this.adPlatform.loadFullAd(pointId);
    }

    public void loadLuckyWheelAd() {
        // Nothing is loaded until at least one lucky wheel reward has been counted.
        if (this.player.gameLogic.getTotalLuckyWheelRewardCount() < 1) {
            if (GuiUtils.debugLog) {
                GuiUtils.log("LuckyWheel", new Object[] { "do not load FullAd_LuckyWheel first show" });
            }
            return;
        }
        this.loadFullAd(AdPointId.FullAd_LuckyWheel);
    }

    public void playVideo(final AdPointId adPointId) {
        this.showVideo(adPointId);
    }

    public void onVideoClosed(final int positionId, final String status) {
        this.player.timers.cancel("LockAdPointId");
        final AdPointId adPointId = pendingPoint;
        // A load_failed close reports nothing to the player. A finish status counts as success,
        // and any other status string reports failure.
        if (!status.equals("load_failed")) {
            final boolean success = status.equals("finish");
            this.host.player.onVideoResult(adPointId, success);
        }
    }

    public void onLuckyWheelReward(final int rewardType) {
        // With a total reward count of 0 or 1, the method returns before counting balls or showing
        // ads.
        if (player.gameLogic.getTotalLuckyWheelRewardCount() < 2) {
            if (GuiUtils.debugLog) {
                GuiUtils.log("LuckyWheel", new Object[] { "do not showLuckyWheelReward first show" });
            }
            return;
        }
        if (GuiUtils.debugLog) {
            GuiUtils.log("LuckyWheel", new Object[] { "showLuckyWheelReward:" + rewardType + ", fullAdIntervalBall25:" + luckyBallCount });
        }
        // every fifth ball reward triggers a full-screen ad
        if (rewardType == 4 || rewardType == 5 || rewardType == 10) {
            ++luckyBallCount;
            if (luckyBallCount > 4) {
                luckyBallCount = 0;
                this.showFullAd(AdPointId.FullAd_LuckyWheel);
            }
        }
        // These six types show a full-screen ad on every reward, still subject to the LuckyWheel
        // gate in isFullAdAllowed.
        if (rewardType == 2 || rewardType == 6 || rewardType == 7 || rewardType == 3 || rewardType == 8 || rewardType == 9) {
            this.showFullAd(AdPointId.FullAd_LuckyWheel);
        }
    }
}
