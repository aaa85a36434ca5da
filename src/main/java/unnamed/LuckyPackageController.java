/*
 * Controls the lucky package popup. A cooldown counter in saved data gates when the dialog may
 * appear, and onStart decrements it by one per call. A reward counter chooses the prize tier. Both
 * appearing and disappearing restart the cooldown. Showing also needs enablePackage, a finished
 * first guide, an active event, the main scene and no open popup.
 */
package unnamed;

import com.draranex.core.AdPointId;
import com.ixsatro.SW021_RealData;

public class LuckyPackageController extends BaseSw021Manager {
    /**
     * startCooldown loads this into luckyPackageCd, and each onStart call takes one off.
     */
    private static int cooldownSeconds = 180;

    private LuckyPackageDialog packageView;
    private boolean packageEnabled;

    private void showPackageIfReady() {
        if (!packageEnabled) {
            return;
        }

        if (!player.gameLogic.isGuideFinished(1)) {
            com.dradetra.GuiUtils.log("checkShowLuckyPackage", "new guide loading");
            return;
        }
        if (!parent.isInActivity()) {
            return;
        }
        if (!isCooldownOver()) {
            return;
        }

        com.dradetra.Scene scene = player.context.getCurrentScene();
        // packageView stays non-null while a dialog is up, so only one is created until
        // onPackageDisappeared clears it.
        if (scene != null && scene instanceof MainScene && !scene.isPopupShowing() && packageView == null) {
            packageView = new LuckyPackageDialog();
            player.context.getCurrentScene().addChild(packageView);
            parent.eventTracker.reportPackageShow();
        }
    }

    /**
     * Counts a reward toward the tiers used by pickPrizeId and re-enables the manager.
     */
    public void onLuckyPackageRewarded() {
        data.luckyPackageRewardCount++;
        setEnabled(true);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (!this.parent.rewardGate.isFunSwitchOn())
            return;
        if (!this.parent.isInActivity())
            return;

        // stopManager is called after each decrement, but showPackageIfReady still runs. So when
        // the count drops from 1 to 0, the package may appear on that same start.
        if (data.luckyPackageCd > 0) {
            data.luckyPackageCd--;

            stopManager();

            com.dradetra.GuiUtils.log("LuckyPackage", "CD = " + data.luckyPackageCd);
        }

        showPackageIfReady();
    }

    public void clearCooldown() {
        data.luckyPackageCd = 0;
        setEnabled(true);
    }

    public boolean isCooldownOver() {
        return data.luckyPackageCd <= 0;
    }

    public boolean hasNoRewardClaimed() {
        return data.luckyPackageRewardCount == 0;
    }

    @Override
    public void onAdPoint(AdPointId adPointId) {
        super.onAdPoint(adPointId);

        // Only the lucky package video point posts event 5 to the parent.
        if (adPointId == AdPointId.Video_Real_LuckyPackage) {
            this.parent.postEvent(5);
        }
    }

    public void startCooldown() {
        data.luckyPackageCd = cooldownSeconds;
        setEnabled(true);
    }

    public void onPackageAppeared() {
        com.dradetra.GuiUtils.log("LuckyPackage", "幸运包裹出现");

        startCooldown();
    }

    public int pickPrizeId() {
        com.dradetra.GuiUtils.log("LuckyPackage", "幸运包裹领取次数 = " + data.luckyPackageRewardCount);

        int rewardId = 0;
        // Reward counts 0 and 1 use the first roll, counts 2 to 4 use the second roll, and from 5
        // on the fixed no-prize id is returned without rolling.
        if (data.luckyPackageRewardCount < 2) {
            com.dradetra.GuiUtils.log("LuckyPackage", "随机出 高价值【指定碎片】");

            rewardId = this.parent.rollRandomPrize(true, false, false);
        } else if (data.luckyPackageRewardCount < 5) {
            com.dradetra.GuiUtils.log("LuckyPackage", "随机出 随机非骰子【指定碎片】");

            rewardId = this.parent.rollRandomPrize(false, false, true);
        } else {
            com.dradetra.GuiUtils.log("LuckyPackage", "随机出【随机碎片】");

            rewardId = SpinActivityManager.noPrizeId;
        }

        return rewardId;
    }

    public void enablePackage() {
        packageEnabled = true;
    }

    public void onPackageDisappeared() {
        com.dradetra.GuiUtils.log("LuckyPackage", "幸运包裹消失");

        startCooldown();
        packageView = null;
    }
}
