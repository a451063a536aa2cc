/*
 * Declares the bridge contract an ad module implements: SDK setup and an init check answer through
 * a Promise, while reward-video and interstitial loads return nothing.
 */
package com.ad

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

abstract class AdSpec internal constructor(context: ReactApplicationContext) :
    ReactContextBaseJavaModule(context) {
    abstract fun loadRewardVideo(adSenseId:String?)
    abstract fun loadInterstitial(adSenseId:String?)
    abstract fun init(appId:String?,  promise: Promise)
    abstract fun isInit( promise: Promise)
}
