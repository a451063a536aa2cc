/*
 * Receives the lifecycle events of a full update check started by UpgradeModule.checkUpdate, from
 * dialog display through download and completion. Every handler body is empty, so none of these
 * events reach JavaScript or change any state.
 */
package com.ralterix

import com.upgrade2345.commonlib.bean.UpgradeResponse
import com.upgrade2345.commonlib.interfacz.IUpgradeCallback

class UpgradeCallback : IUpgradeCallback {
    override fun onStartUpgrade() {
    }

    // 更新完成
    override fun onFinishUpgrade() {

    }

    // 更新失败
    override fun onErrorUpgrade(code: Int, msg: String) {
    }

    override fun onResponseUpgrade(upgradeResponse: UpgradeResponse) {
    }

    override fun onUpdateDialogDismiss(confirmed: Boolean, forced: Boolean, ignored: Boolean) {
    }

    override fun onWifiDialogDismiss(confirmed: Boolean) {
    }

    override fun onUpdateDialogShow() {
    }

    override fun onStaticDownload(started: Boolean) {
    }
}
