/*
 * Adapts the upgrade library's check-only callback to a React Native promise that resolves to a
 * map with one boolean key, isNeedUpdate. Both success and error resolve the promise, so
 * JavaScript never sees a rejection.
 */
package com.ralterix

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap
import com.upgrade2345.commonlib.bean.UpgradeResponse
import com.upgrade2345.commonlib.interfacz.ICheckUpdateCallback

class CheckUpdateCallback(private val promise: Promise): ICheckUpdateCallback {
    // 需要更新
    override fun onSuccess(code: Int) {
        val updateMap: WritableMap = Arguments.createMap()
        updateMap.putBoolean("isNeedUpdate",true)
        promise.resolve(updateMap)
    }

    // 请求失败
    override fun onError(code: Int, errorMsg: String) {
        // Errors resolve rather than reject. A failed request therefore reads as isNeedUpdate
        // false, and code and errorMsg are dropped.
        val updateMap: WritableMap = Arguments.createMap()
        updateMap.putBoolean("isNeedUpdate",false)
        promise.resolve(updateMap)
    }

    // 请求结果
    override fun onResponse(upgradeResponse: UpgradeResponse) {
    }
}
