/*
 * Exposes the upgrade library to JavaScript as the native module named Upgrade. The key and log
 * flag live in the companion object, so every instance shares them. configUpgrade stores the key.
 * Each check method re-runs UpgradeInitializer.init with the stored values before calling
 * UpgradeManager, so calling configUpgrade first supplies the key to later checks.
 */
package com.ralterix

import app.util.AppContext
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.upgrade2345.upgradecore.manager.UpgradeManager

class UpgradeModule(context: ReactApplicationContext) : UpgradeSpec(context) {
    private val mContext: ReactApplicationContext = context

    override fun getName(): String {
        return NAME
    }

    /**
     * 设置是否开启Android端的更新日志,默认关闭
     */
    @ReactMethod
    override fun setLogEnabled(enabled: Boolean) {
        logEnabled = enabled
    }

    /**
     * 只检查是否需要更新,结果通过promise返回
     */
    @ReactMethod
    override fun onlyCheckUpdate(promise: Promise) {
        val appContext = AppContext.application()
        // The !! throws a NullPointerException if AppContext.application() returns null, before
        // any callback can resolve the promise.
        UpgradeInitializer.init(appContext!!, upgradeKey, logEnabled)
        UpgradeManager.onlyCheckUpdate(AppContext.application(), CheckUpdateCallback(promise))
    }

    /**
     * 检查更新
     */
    @ReactMethod
    override fun checkUpdate(showToast: Boolean) {
        val appContext = AppContext.application()
        UpgradeInitializer.init(appContext!!, upgradeKey, logEnabled)
        // Passes the React context, not the application context used by onlyCheckUpdate, along
        // with fresh callback objects for each call.
        UpgradeManager.checkUpdate(mContext,showToast, UpgradeCallback(), UpgradeDialogCallback() )
    }

    /**
     * 配置UpgradeKey
     */
    @ReactMethod
    override fun configUpgrade(appKey: String) {
        // Stored before init so that later check calls reinitialize with this same key.
        upgradeKey = appKey
        val appContext = AppContext.application()
        UpgradeInitializer.init(appContext!!, appKey, logEnabled)
    }

    companion object {
        const val NAME = "Upgrade"
        private var logEnabled = false
        private var upgradeKey = ""
    }
}
