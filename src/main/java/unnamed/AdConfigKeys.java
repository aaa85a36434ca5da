/*
 * Holds two static key strings, each set once by StringDecoder.decode when ConfigKeys is first
 * loaded.
 */
package unnamed;

import com.support.adc.StringDecoder;

/** Key names in the ad configuration file. */
public class AdConfigKeys {
    public static class ConfigKeys {
        public static final String rootKey = StringDecoder.decode("");
        public static final String styleKey = StringDecoder.decode("");
    }
}
