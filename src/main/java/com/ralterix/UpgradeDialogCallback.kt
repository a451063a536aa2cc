/*
 * Receives clicks from the update dialog shown during UpgradeModule.checkUpdate: confirm, ignore
 * this version and close. All three handlers have empty bodies.
 */
package com.ralterix

import com.upgrade2345.commonlib.bean.UpgradeResponse
import com.upgrade2345.commonlib.interfacz.IUpgradeDialogClickCallback

class UpgradeDialogCallback: IUpgradeDialogClickCallback {
    // 确认按钮点击事件
    override fun clickConfirmUpdate(response: UpgradeResponse) {
    }

    // 忽略此版本点击回调
    override fun clickIgnoreThisVersion(response: UpgradeResponse) {
    }

    // 版本更新弹窗点击回调 关闭
    override fun clickDialogClose() {
    }
}
