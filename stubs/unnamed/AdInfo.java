/*
 * AdSlot2.play builds this with its slot key.
 */
package unnamed;

/** Stand-in for the ad SDK's ad info: which slot an ad came from and its format. */
public class AdInfo {
    public enum Format {
        REWARDED, INTERSTITIAL, SPLASH;

        public boolean isInterstitial() {
            return this == INTERSTITIAL;
        }
    }

    private final int key;
    private final Format format;

    public AdInfo(int key, Format format) {
        this.key = key;
        this.format = format;
    }

    public int getKey() {
        return key;
    }

    public Format getFormat() {
        return format;
    }

    @Override
    public String toString() {
        return "AdInfo{" + key + ", " + format + "}";
    }
}
