/*
 * Shared base for AppLovin ad controllers. checkEnvironment rejects devices older than Jelly Bean,
 * and when the decoded class name is non-empty it also fails if that class cannot be loaded.
 * initSdk starts the AppLovin SDK only on its first call.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinSdk;
import com.support.ads.StringDecoder;

public abstract class AppLovinAdBase extends BaseAdController {
	/**
	 * Static, so the SDK is initialized at most once across all subclass instances.
	 */
	private static boolean sdkInitialized = false;

	@Override
	protected boolean checkEnvironment()
	{
		if (!AndroidCompat.isJellyBeanOrLater) {
            log(StringDecoder.decode("") + Build.VERSION.SDK_INT);
			return false;
		}

		try
		{
			String className = StringDecoder.decode("");
			if (!TextUtils.isEmpty(className)) {
				Class.forName(className);
			}
		}
		catch (Throwable e)
		{
            log(StringDecoder.decode("") + e.getMessage());
			return false;
		}
		return true;
	}

	@Override
	protected void initSdk()
	{
		if (sdkInitialized) {
			return;
		}
		sdkInitialized = true;
        AppLovinSdk.initializeSdk(getContext());
        log(StringDecoder.decode(""));
    }
}
