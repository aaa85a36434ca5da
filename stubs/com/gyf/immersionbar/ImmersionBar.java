/*
 * The setters only record values, and init alone touches the window. It sets the decor's system-UI
 * flags outright, replacing any earlier ones rather than adding to them.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Stand-in for the ImmersionBar system-bar helper, with the members the game calls. The settings
 * are collected and then applied at once: full screen, bars hidden in immersive-sticky mode,
 * content laid out under the bars.
 */
public class ImmersionBar {
    private final Activity activity;
    private boolean fitsSystemWindows = true;
    private boolean fullScreen;
    private boolean hideBars;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Whether the content keeps clear of the system bars (fitsSystemWindows). */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    /** Whether the window is full screen. */
    public ImmersionBar fullScreen(boolean full) {
        fullScreen = full;
        return this;
    }

    /** Hides the status and navigation bars. */
    public ImmersionBar hideBar() {
        hideBars = true;
        return this;
    }

    /** Applies the settings to the activity's window. */
    public void init() {
        if (fullScreen) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decor = activity.getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (fullScreen) flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        if (hideBars) flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decor.setSystemUiVisibility(flags);
        View content = activity.findViewById(android.R.id.content);
        if (content != null) content.setFitsSystemWindows(fitsSystemWindows);
    }

    /** Releases the helper; the window keeps the flags applied. */
    public void destroy() {
    }
}
