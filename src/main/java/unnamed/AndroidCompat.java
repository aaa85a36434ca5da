/*
 * Exposes Android version checks as constants, computed once when the class loads from
 * Build.VERSION.SDK_INT, and a helper that returns the current locale, so other code can read
 * these flags instead of comparing SDK levels itself.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public class AndroidCompat {

	public static final boolean isKitKatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

	public static final boolean isIceCreamMr1OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;

	public static final boolean isJellyBeanOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;

	public static final boolean isGingerbreadOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;

	static {
		// 比较结果未使用
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			Build.VERSION.RELEASE.equals(CompatStringDecoder.decode(""));
		}
		if (isIceCreamMr1OrLater) {
			Build.VERSION.RELEASE.equals(CompatStringDecoder.decode(""));
		}
	}

	public static final int sdkVersion = Build.VERSION.SDK_INT;

	/**
	 * On Android N and later this returns the first entry of the system configuration's locale
	 * list; older versions fall back to the JVM default locale.
	 */
	public static Locale getLocale(){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			return Resources.getSystem().getConfiguration().getLocales().get(0);
		}
		return Locale.getDefault();
	}
}
