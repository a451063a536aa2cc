package com.brinetec

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReadableMap

/**
 * The first Double of share, authorize and cancelAuthorize is a platform id; ShareSdkModule
 * truncates it with toInt.
 */
abstract class ShareSdkSpec(context: ReactApplicationContext) :
    ReactContextBaseJavaModule(context) {
    abstract fun initSDK()
    abstract fun uploadPrivacyPermissionStatus()
    abstract fun registPlatforms(registerParams: ReadableMap)
    abstract fun share(platformType: Double, params: ReadableMap, promise: Promise)
    abstract fun authorize(platformType: Double, promise: Promise)
    abstract fun cancelAuthorize(platformType: Double)
    abstract fun configShare()
}
