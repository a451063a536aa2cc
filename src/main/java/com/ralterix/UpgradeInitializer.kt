/*
 * Passes the app key and log switch to UpgradeManager's initialization for the application.
 */
package com.ralterix

import android.app.Application
import com.upgrade2345.upgradecore.manager.UpgradeManager

object UpgradeInitializer {
    fun init(application: Application, appKey: String, logEnabled: Boolean) {
        UpgradeManager.init(application, appKey, logEnabled)
    }
}
