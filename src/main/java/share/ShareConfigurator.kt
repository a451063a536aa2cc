package share

import android.app.Activity
import com.mob.MobSDK

/**
 * Applies the share setup for configShare: the share SDK works through the activity's
 * application, where it looks up the platform apps.
 */
object ShareConfigurator {

    fun configure(activity: Activity) {
        MobSDK.init(activity.application)
    }
}
