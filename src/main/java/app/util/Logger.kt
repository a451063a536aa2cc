/*
 * Writes info and error lines to logcat under one shared tag.
 */
package app.util

import android.util.Log

object Logger {
    private const val TAG = "rc"

    fun i(msg: String) {
        Log.i(TAG, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
