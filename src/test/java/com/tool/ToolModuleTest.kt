/*
 * Checks that ToolModule's methods change MainActivity's window, started through TestHost under
 * Robolectric. The checks cover the FLAG_SECURE window flag, the decor view's system UI flags, the
 * root view's background, and the rotation lock read from system settings. The window checks run
 * after TestHost.idle() has run what the main looper holds. checkRotationLock is read right after
 * the call, because its promise is settled within it.
 */
package com.tool

import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import com.ixdatra.host.TestHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ToolModuleTest {
    private val host = TestHost.start()
    private val tool = host.module<ToolModule>(ToolModule.NAME)

    @Test
    fun disableRecordScreenSetsFlagSecureAndEnableClearsIt() {
        tool.disableRecordScreen()
        TestHost.idle()
        // Masking with FLAG_SECURE isolates that one bit, so other flags on the window do not
        // affect the check.
        assertEquals(FLAG_SECURE, host.activity.window.attributes.flags and FLAG_SECURE)
        tool.enableRecordScreen()
        TestHost.idle()
        assertEquals(0, host.activity.window.attributes.flags and FLAG_SECURE)
    }

    @Test
    fun setSystemUiVisibilityLaysOutBehindTheBarsOnlyWhenTransparent() {
        // assertEquals compares the whole value, so transparent must set only LAYOUT_FULLSCREEN
        // and opaque only LAYOUT_STABLE.
        val cases = listOf(true to View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, false to View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        for ((transparent, flags) in cases) {
            tool.setSystemUiVisibility(transparent)
            TestHost.idle()
            assertEquals(flags, host.activity.window.decorView.systemUiVisibility)
        }
    }

    @Test
    fun setBackgroundPaintsTheRootViewInTheGivenColour() {
        tool.setBackground("#336699")
        TestHost.idle()
        // "#336699" gets full alpha, 0xFF336699. That literal is a Long above Int.MAX_VALUE, and
        // toInt() gives the matching negative Int colour.
        assertEquals(0xFF336699.toInt(), (host.activity.window.decorView.rootView.background as ColorDrawable).color)
    }

    @Test
    fun checkRotationLockIsTrueWhenAutoRotateIsOff() {
        // ACCELEROMETER_ROTATION 0 means auto-rotate is off, which the module reports as locked.
        for ((autoRotate, locked) in listOf(0 to true, 1 to false)) {
            Settings.System.putInt(host.activity.contentResolver, Settings.System.ACCELEROMETER_ROTATION, autoRotate)
            val promise = TestHost.RecordingPromise()
            tool.checkRotationLock(promise)
            assertEquals(locked, promise.value)
        }
    }
}
