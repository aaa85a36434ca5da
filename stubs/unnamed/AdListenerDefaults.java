/*
 * Every default ignores its arguments, so relying on one does nothing.
 */
package unnamed;

/** Stand-in for the ad SDK's default listener methods (Kotlin DefaultImpls): each does nothing. */
public final class AdListenerDefaults {
    private AdListenerDefaults() {
    }

    public static void onAdShowed(AdEventListener listener, AdInfo info) {
    }

    public static void onAdDismissed(AdEventListener listener, AdInfo info) {
    }

    public static void onAdImpression(AdEventListener listener, AdInfo info) {
    }

    public static void onAdClicked(AdEventListener listener, AdInfo info) {
    }

    public static void onRewarded(AdEventListener listener, AdInfo info, ValueBuilder value) {
    }

    public static void onAdShowFailed(AdEventListener listener, AdInfo info, AdError2 error) {
    }

    public static void onAdLoadFailed(AdEventListener listener, AdError2 error) {
    }
}
