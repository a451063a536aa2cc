package com.ixdatra

import android.content.Context
import com.drarira.utils.IPushListener
import com.facebook.react.ReactNativeHost
import com.facebook.react.modules.core.DeviceEventManagerModule

/**
 * Hands an opened push notification's extras on to JS as the event "onNotifyMessageOpened".
 */
class PushOpenedListener(private val host: ReactNativeHost) : IPushListener {
    override fun onNotifyMessageOpened(context: Context, extras: String?) {
        host.reactInstanceManager.currentReactContext
            ?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            ?.emit(EVENT, extras)
    }

    companion object {
        const val EVENT = "onNotifyMessageOpened"
    }
}
