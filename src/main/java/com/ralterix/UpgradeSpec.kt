/*
 * Declares the four bridge methods that UpgradeModule must implement, on top of React Native's
 * ReactContextBaseJavaModule. The @ReactMethod annotations that expose them to JavaScript sit on
 * the overrides in UpgradeModule.
 */
package com.ralterix

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

abstract class UpgradeSpec(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
    abstract fun setLogEnabled(enabled: Boolean)
    abstract fun onlyCheckUpdate(promise: Promise)
    abstract fun checkUpdate(showToast: Boolean)
    abstract fun configUpgrade(appKey: String)
}
