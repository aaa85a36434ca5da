/*
 * Returns a PackageContextWrapper built from the context's own package name, but only when the ad
 * placement config exists and reports isTypeOne; otherwise the caller's context comes back
 * unchanged. Before wrapping, it logs the lifecycle manager's traffic source if one is present.
 */
package unnamed;

import android.content.Context;

import com.support.ads.StringDecoder;

/**
 * Description: 广告上下文包装（Context 包装入口）
 */
public class AdContextFactory {

    public static Context wrapContext(Context context) {
        if (!isAdEnabled()) {
            return context;
        }
        // Any exception while reading or logging the traffic source is swallowed, so the wrapper
        // is still returned.
        try {
            TrafficSource bean = LifecycleManager.getInstance(context).getTrafficSource();
            if (bean != null) {
                Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + bean.toString());
            }
        } catch (Exception e) {

        }
        return new PackageContextWrapper(context, context.getPackageName());
    }

    private static boolean isAdEnabled() {
        AdPlacementConfig config = ConfigRepository.getInstance().getConfig(StringDecoder.decode(""), AdPlacementConfig.class);
        // A missing config counts as disabled, and a debug line records that case before the
        // result is logged.
        boolean enabled = config != null && config.isTypeOne();
        if (config == null) {
            Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + enabled);
        return enabled;
    }
}
