package app.util;

import android.app.Activity;

public class ActivityUtils {

    /**
     * True when nothing may be shown on the activity any more.
     */
    public static boolean isInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
