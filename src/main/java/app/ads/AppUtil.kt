package app.ads

import android.content.Context
import android.content.pm.PackageManager

object AppUtil {

    /**
     * The app's distribution channel: the application meta-data "CHANNEL", or "" when the build
     * sets none.
     */
    @JvmStatic
    fun getChannelId(context: Context): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.get("CHANNEL")?.toString() ?: ""
    }

    /** Screen width in px. */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** Screen height in px. */
    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
