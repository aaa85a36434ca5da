/*
 * Shows ad slots through the AdManager2 singleton and logs each listener callback as a word, so
 * the order of ad events can be compared as a list. A listener added with attachListener hears the
 * whole show, while one added with registerListener stops after the impression. With
 * rewardInterstitial on, the reward comes before the impression, so it still reaches such a
 * one-shot listener.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManager2Test {
    /**
     * Appends one word per callback to the given list; the reward word carries the AdInfo key, so
     * the tests can check it matches the slot shown (1010, 1020).
     */
    private AdEventListener recorder(List<String> events) {
        return new AdEventListener() {
            public void onAdShowed(AdInfo info) {
                events.add("showed");
            }

            public void onAdDismissed(AdInfo info) {
                events.add("dismissed");
            }

            public void onAdImpression(AdInfo info) {
                events.add("impression");
            }

            public void onAdClicked(AdInfo info) {
                events.add("clicked");
            }

            public void onRewarded(AdInfo info, ValueBuilder value) {
                events.add("rewarded " + info.getKey());
            }

            public void onAdShowFailed(AdInfo info, AdError2 error) {
                events.add("failed");
            }

            public void onAdLoadFailed(AdError2 error) {
                events.add("load failed");
            }
        };
    }

    @Test
    public void rewardedShowRewardsListenersAndOneShotListenersStopAtImpression() {
        List<String> attached = new ArrayList<>();
        List<String> oneShot = new ArrayList<>();
        AdManager2.getInstance().attachListener(1010, recorder(attached));
        AdManager2.getInstance().registerListener(1010, recorder(oneShot));

        AdManager2.getInstance().getSlot(1010).showRewarded(new HashMap<>());
        // The ad events reach the listeners through the main looper, so they run only while these
        // two seconds of looper time pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(List.of("showed", "impression", "rewarded 1010", "dismissed"), attached);
        assertEquals(List.of("showed", "impression"), oneShot);
    }

    @Test
    public void rewardInterstitialRewardsOneShotListeners() {
        List<String> oneShot = new ArrayList<>();
        AdSlot2 slot = AdManager2.getInstance().registerListener(1020, recorder(oneShot));
        slot.getController().config.rewardInterstitial = true;

        slot.show(new HashMap<>());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(List.of("showed", "rewarded 1020", "impression"), oneShot);
    }
}
