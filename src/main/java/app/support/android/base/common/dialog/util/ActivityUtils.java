package app.support.android.base.common.dialog.util;

import android.app.Activity;

public class ActivityUtils {

    /**
     * True once the activity is finishing or destroyed, when no dialog may be shown on it.
     */
    public static boolean isDestroyed(Activity activity) {
        // isFinishing is checked too, because an activity that is finishing is not yet destroyed.
        return activity.isFinishing() || activity.isDestroyed();
    }
}
