/*
 * Registers a single ApsaraPlayerModule and a single LansaRioViewManager with React Native, and
 * keeps one process-wide hardware-decoding switch.
 */
package com.lansario

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class LansaRioPackage : ReactPackage {
  override fun createNativeModules(reactApplicationContext: ReactApplicationContext): MutableList<NativeModule> {
    return mutableListOf(ApsaraPlayerModule(reactApplicationContext))
  }

  override fun createViewManagers(reactApplicationContext: ReactApplicationContext):MutableList<ViewManager<*, *>>  {
    return mutableListOf(LansaRioViewManager(reactApplicationContext))
  }

  companion object {
    /**
     * LansaRioViewManager reads this when it creates each player, so changing it affects only
     * views created afterwards.
     */
    @JvmStatic
    var hardwareDecoderEnabled = true
  }
}
