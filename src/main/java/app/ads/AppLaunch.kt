/*
 * Persists the first-launch and first-start flags and the time of the first recorded start, and
 * reports the number of days since that start, counting the first day as day 1. recordLaunch must
 * run at start-up to store the time. Until it does, getDaysSinceFirstStart returns "1".
 */
package app.ads

import android.icu.util.Calendar
import androidx.annotation.RequiresApi
import app.util.Logger
import app.util.Storage

class AppLaunch {
    /**
     * 首次启动状态与首次启动时间的读写
     */
    companion object AppLaunchHelper {
        const val firstLaunchKey = "appFirst"
        const val firstStartKey = "appFirstStart"
        const val firstStartTimeKey = "appFirstStartTime"

        fun isFirstLaunch(): Boolean {
            return Storage.get().getBoolean(firstLaunchKey, true)
        }

        fun setFirstLaunch(value: Boolean) {
            Storage.get().saveBoolean(firstLaunchKey, value)
        }

        // 是否为首次启动
        fun isFirstStart(): Boolean {
            return Storage.get().getBoolean(firstStartKey, true)
        }

        fun setFirstStart(value: Boolean) {
            Storage.get().saveBoolean(firstStartKey, value)
        }

        fun getFirstStartTime(): Long {
            return Storage.get().getLong(firstStartTimeKey, 0)
        }

        @RequiresApi(24)
        fun getDaysSinceFirstStart(): String {
            // A stored value of 0 means no start has been recorded, so the count begins at day 1.
            if (getFirstStartTime() == 0L) return "1"

            val firstStartDate = Calendar.getInstance().apply { timeInMillis = getFirstStartTime() }
            val currentDate = Calendar.getInstance()
            val daysDifference = daysBetween(firstStartDate, currentDate) + 1

            Logger.i("daysDifference: $daysDifference")
            return daysDifference.toString()
        }

        @RequiresApi(24)
        fun daysBetween(calendar1: Calendar, calendar2: Calendar): Int {
            val diff = calendar2.time.time - calendar1.time.time
            // Integer division drops partial days of 86,400,000 ms; a start 36 hours ago gives 1,
            // so getDaysSinceFirstStart returns "2".
            return (diff / (1000 * 60 * 60 * 24)).toInt()
        }

        // 记录启动状态
        fun recordLaunch() {
            val currentTime = System.currentTimeMillis()

            // Only the first call stores the time; every later call marks the start as not first.
            if (getFirstStartTime() == 0L) {
                setFirstStart(true)
                Storage.get().saveLong(firstStartTimeKey, currentTime)
            } else {
                setFirstStart(false)
            }
        }
    }
}
