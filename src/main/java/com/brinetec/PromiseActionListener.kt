/*
 * Turns ShareSDK's share and authorize callbacks into a resolved React Native promise that carries
 * a numeric code. Every outcome resolves the promise and none rejects it, so callers must read
 * code rather than catch.
 */
package com.brinetec

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import java.util.HashMap

internal class PromiseActionListener(val promise: Promise) : PlatformActionListener {

    /**
     * res is dropped, so JavaScript sees only code 200 on success.
     */
    override fun onComplete(platform: Platform, action: Int, res: HashMap<String, Any>) {
        val resultMap = Arguments.createMap()
        resultMap.putInt("code", 200)
        promise.resolve(resultMap)
    }

    /**
     * platform is nullable so ShareSdkModule can report an unknown platform id without having a
     * Platform.
     */
    override fun onError(platform: Platform?, action: Int, t: Throwable) {
        val resultMap = Arguments.createMap()
        resultMap.putInt("code", -2)
        resultMap.putString("error", t.toString())
        promise.resolve(resultMap)
    }

    override fun onCancel(platform: Platform, action: Int) {
        val resultMap = Arguments.createMap()
        resultMap.putInt("code", -1)
        promise.resolve(resultMap)
    }

}
