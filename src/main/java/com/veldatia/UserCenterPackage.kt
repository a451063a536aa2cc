/*
 * Registers UserCenterModule with React Native. getModule builds the module only when the
 * requested name equals NAME and returns null otherwise, and the info provider describes that one
 * module.
 */
package com.veldatia

import com.facebook.react.BaseReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider

class UserCenterPackage : BaseReactPackage() {

  override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? =
    if (name == UserCenterModule.NAME) {
      UserCenterModule(reactContext)
    } else {
      null
    }

  override fun getReactModuleInfoProvider(): ReactModuleInfoProvider = ReactModuleInfoProvider {
    val moduleInfos: MutableMap<String, ReactModuleInfo> = HashMap()
    // needsEagerInit false means the module is not created at startup, and isTurboModule false
    // registers it as a bridge module, which matches its ReactContextBaseJavaModule base.
    moduleInfos[UserCenterModule.NAME] = ReactModuleInfo(
      UserCenterModule.NAME,
      UserCenterModule.NAME,
      false,  // canOverrideExistingModule
      false,  // needsEagerInit
      true,  // hasConstants
      false,  // isCxxModule
      false // isTurboModule
    )
    moduleInfos
  }
}
