/*
 * Reads the default display's metrics into a new DisplayMetrics on every call, so each getter
 * reflects the current rotation and nothing is cached.
 */
package renterix.me.lib.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Size and density of the screen the activity is shown on.
 */
public final class ScreenUtils {

    public static int getScreenWidth(Activity activity) {
        return getMetrics(activity).widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return getMetrics(activity).heightPixels;
    }

    public static float getDensity(Activity activity) {
        return getMetrics(activity).density;
    }

    private static DisplayMetrics getMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Display.getMetrics may leave out areas used by the system, such as a navigation bar.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
