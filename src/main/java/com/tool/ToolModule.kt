/*
 * Exposes window and system UI helpers to JavaScript as the native module named Tool. The
 * UI-changing methods read the current Activity and do nothing when there is none. They post their
 * work with runOnUiThread because window and view calls must run on the UI thread.
 * checkRotationLock reads a system setting directly and reports through a promise.
 */
package com.tool

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class ToolModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    companion object {
        const val NAME = "Tool"
    }

    @ReactMethod
    fun setSystemUiVisibility(isTransparent: Boolean) {
        val activity: Activity? = currentActivity
        if (activity != null) {
            activity.runOnUiThread {
                val decorView = activity.window.decorView
                val uiOptions = if (isTransparent) {
                    // Lets content draw behind the status bar. Either branch replaces all other
                    // visibility flags, because the value is assigned rather than OR-ed in.
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                } else {
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                }
                decorView.systemUiVisibility = uiOptions

            }
        }
    }

    @ReactMethod
    fun setBackground(color: String) {
        val activity: Activity? = currentActivity
        if (activity != null) {
            activity.runOnUiThread {
                val decorView = activity.window.decorView
                val rootView = decorView.rootView
                // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException on anything else, inside the UI thread task.
                rootView.setBackgroundColor(Color.parseColor(color))
            }
        }
    }

    @ReactMethod
    fun disableRecordScreen() {
        val activity = currentActivity
        if (activity != null) {
            activity.runOnUiThread {
                // Re-reads currentActivity inside the task, so the flag goes to whichever Activity
                // is current when the task runs. FLAG_SECURE blocks screenshots and screen
                // recording.
                currentActivity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
    }

    @ReactMethod
    fun enableRecordScreen() {
        val activity = currentActivity
        if (activity != null) {
            activity.runOnUiThread {
                // Clearing FLAG_SECURE re-allows screenshots and recording on the Activity current
                // at run time.
                currentActivity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
    }

    @ReactMethod
    fun checkRotationLock(promise: Promise) {
        val context: Context = currentActivity ?: reactApplicationContext
        // ACCELEROMETER_ROTATION is 1 when auto-rotate is on. A value of 0, also the default when
        // the setting is missing, means rotation is locked, so the promise resolves true.
        val rotationLockStatus = Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0)
        promise.resolve(rotationLockStatus == 0)
    }

    override fun getName(): String {
        return NAME
    }
}
