package gc

import android.app.Application
import com.upgrade2345.upgradecore.manager.UpgradeManager

/**
 * Configures the upgrade SDK; later checks use this key and log switch. An empty key means not
 * configured, and the SDK's checks then report an error.
 */
object UpgradeInitializer {
    fun init(application: Application, appKey: String, logEnabled: Boolean) {
        UpgradeManager.init(application, appKey, logEnabled)
    }
}
