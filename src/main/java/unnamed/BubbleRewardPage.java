/*
 * Keeps one prize per bubble index in data.bubbleList, creating it lazily and replacing it after
 * each rewarded video for the selected bubble. A fixed prize is kept only for an index of 4 or
 * below whose parent prize count is at most 3; every other bubble stores the parent's no-prize id.
 * The parent then draws a random prize at payout time. setPrizeIndex must be called before the
 * video callback, so that the right bubble is paid and reset.
 */
package unnamed;

import com.draranex.core.AdPointId;
import com.ixsatro.SW021_RealData;

public class BubbleRewardPage extends BaseSw021Manager {

    private int prizeIndex;

    /**
     * Example: index 2 with a parent count of 3 keeps prizeId 2, while index 5, or a count of 4,
     * gets noPrizeId. The new entry overwrites any stored one and re-enables the page.
     */
    private SW021_RealData.BubblePrize resetBubblePrize(int index) {
        SW021_RealData.BubblePrize bubble = new SW021_RealData.BubblePrize();
        if (index <= 4 && parent.getPrizeCount(index) <= 3) {
            bubble.prizeId = index;
        } else {
            bubble.prizeId = SpinActivityManager.noPrizeId;
        }
        data.bubbleList.put(index,bubble);
        setEnabled(true);
        com.dradetra.GuiUtils.log(managerName,"重置泡泡奖励 index = "+index,"prizeId="+bubble.prizeId,"是否随机碎片="+parent.isNoPrize(bubble.prizeId));
        return bubble;
    }

    /**
     * A stored bubble is returned unchanged; only a missing index triggers the reset rules.
     */
    public SW021_RealData.BubblePrize getBubblePrize(int index) {
        if(data.bubbleList.containsKey(index)) {
            return data.bubbleList.get(index);
        }
        return resetBubblePrize(index);
    }

    /**
     * For a no-prize bubble only random and mode are filled, so prizeId stays 0 and prizeDisplay
     * stays null.
     */
    public PrizeInfo buildPrizeInfo(int index) {
        PrizeInfo info = new PrizeInfo();
        SW021_RealData.BubblePrize bubble = getBubblePrize(index);
        info.random = parent.isNoPrize(bubble.prizeId);
        info.mode = info.random?"random":"fixed";
        if (!info.random) {
            info.prizeId = bubble.prizeId;
            info.prizeDisplay = parent.buildPrizeDisplay(bubble.prizeId);
        }
        return info;
    }

    @Override
    public void onAdPoint(AdPointId pointId) {
        super.onAdPoint(pointId);
        if (pointId == AdPointId.Video_Real_Bubble) {
            SW021_RealData.BubblePrize bubble = getBubblePrize(prizeIndex);
            int prizeId = bubble.prizeId;
            if (parent.isNoPrize(prizeId)) {
                // A no-prize bubble becomes a concrete prize only here, at payout, so each video
                // can pay a different one.
                prizeId = parent.drawRandomPrizeId();
            }
            float gain = parent.addPrizeFragments(prizeId);
            // The bubble is replaced before event 2 is posted, so state read during that event
            // already holds the new prize.
            resetBubblePrize(prizeIndex);
            parent.postEvent(2, prizeId, gain);
        }
    }

    public void setPrizeIndex(int prizeIndex) {
        this.prizeIndex = prizeIndex;
    }

    public class PrizeInfo {
        public boolean random;
        public String mode;
        public int prizeId;
        public SpinActivityManager.PrizeDisplayInfo prizeDisplay;
    }
}
