package com.brinetec

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReadableMap

/**
 * The first Double of share, authorize and cancelAuthorize is a platform id whatever its name
 * here; ShareSdkModule truncates it with toInt.
 */
abstract class ShareSdkSpec(context: ReactApplicationContext) :
    ReactContextBaseJavaModule(context) {
    abstract fun initSDK()
    abstract fun uploadPrivacyPermissionStatus()
    abstract fun registPlatforms(registInfo: ReadableMap)
    abstract fun share(shareType: Double, registInfo: ReadableMap, promise: Promise)
    abstract fun authorize(shareType: Double, promise: Promise)
    abstract fun cancelAuthorize(loginType: Double)
    abstract fun configShare()
}
