/*
 * Checks the Upgrade native module against the UpgradeManager SDK under Robolectric. Whether an
 * update is needed depends on two things. One is the app's version code, set through the shadow
 * package manager and compared with the newest code read from the SDK's newest-version.properties
 * resource. The other is whether configUpgrade has set a key. Before each test, the module's
 * static upgradeKey field is cleared by reflection.
 */
package com.ralterix

import com.facebook.react.bridge.ReadableMap
import com.ixdatra.host.TestHost
import com.upgrade2345.upgradecore.manager.UpgradeManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.util.Properties

@RunWith(RobolectricTestRunner::class)
class UpgradeModuleTest {
    private val host = TestHost.start()
    private val module = host.module<UpgradeModule>("Upgrade")
    /** The newest version code the upgrade stand-in's server offers. */
    private val newest = Properties().apply {
        // A relative resource name resolves in UpgradeManager's package, so the file is read from
        // next to that class.
        UpgradeManager::class.java.getResourceAsStream("newest-version.properties")!!.use { load(it) }
    }.getProperty("versionCode").toInt()

    @Before
    fun startWithNoKey() {
        // Robolectric keeps static state between tests; a new process starts with no key.
        UpgradeModule::class.java.getDeclaredField("upgradeKey").apply { isAccessible = true }.set(null, "")
    }

    private fun setAppVersionCode(code: Int) {
        @Suppress("DEPRECATION")
        shadowOf(host.application.packageManager)
            .getInternalMutablePackageInfo(host.application.packageName).versionCode = code
    }

    private fun needsUpdate(): Boolean {
        val promise = TestHost.RecordingPromise()
        module.onlyCheckUpdate(promise)
        TestHost.idle()
        // The promise must settle exactly once, so a check that both resolved and rejected, or
        // resolved twice, fails here.
        assertEquals(1, promise.settleCount)
        return (promise.value as ReadableMap).getBoolean("isNeedUpdate")
    }

    @Test
    fun onlyCheckUpdateTellsWhetherANewerVersionIsOffered() {
        // One below the newest is outdated, yet without a key the check still says no update is
        // needed.
        setAppVersionCode(newest - 1)
        assertFalse("no key before configUpgrade", needsUpdate())
        module.configUpgrade("app-key")
        assertTrue(needsUpdate())
        setAppVersionCode(newest)
        // A version code equal to the newest counts as up to date.
        assertFalse(needsUpdate())
    }

    @Test
    fun setLogEnabledTurnsTheSdksLogOnAndOff() {
        module.setLogEnabled(true)
        needsUpdate()
        module.setLogEnabled(false)
        needsUpdate()
        // Only the check made while logging was on writes under the SDK's tag, so the count is
        // one.
        assertEquals(1, ShadowLog.getLogsForTag("Upgrade2345").size)
    }

    @Test
    fun checkUpdateShowsTheUpdateDialogOrTellsThereIsNone() {
        module.configUpgrade("app-key")
        setAppVersionCode(newest - 1)
        module.checkUpdate(true)
        TestHost.idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)

        setAppVersionCode(newest)
        module.checkUpdate(true)
        TestHost.idle()
        // With no newer version, checkUpdate shows this toast instead of a dialog.
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast())
    }
}
