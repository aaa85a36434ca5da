/*
 * Before the window is attached its insets are null, so both methods report no notch.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Stand-in for ImmersionBar's notch helper: reads the display cut-out from the window's insets.
 * A host without a cut-out has no notch, height 0.
 */
public class NotchUtils {
    private static DisplayCutout cutout(Activity activity) {
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    /** Whether the screen has a notch. */
    public static boolean hasNotchScreen(Activity activity) {
        return cutout(activity) != null;
    }

    /** The notch height in pixels, 0 without one. */
    public static int getNotchHeight(Activity activity) {
        DisplayCutout cutout = cutout(activity);
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }
}
