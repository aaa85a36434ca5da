/*
 * onResume does nothing here.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;

/**
 * Stand-in for the IronSource mediation SDK: there is no ad network here, so the activity
 * lifecycle hooks have nothing to resume.
 */
public class IronSource {
    public static void onResume(Activity activity) {
    }
}
