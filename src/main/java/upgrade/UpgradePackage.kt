/*
 * Exposes UpgradeModule to React Native. getModule builds it on request by name, and
 * getReactModuleInfoProvider describes it to the module registry under that same name.
 */
package upgrade

import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.BaseReactPackage
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider
import com.ralterix.UpgradeModule

class UpgradePackage: BaseReactPackage() {
  override fun getModule(name: String, reactContext: ReactApplicationContext): NativeModule? =
    when (name) {
      // Each matching call creates a new UpgradeModule bound to the given context; any other name
      // yields null.
      UpgradeModule.NAME -> UpgradeModule(reactContext)
      
      else -> null
    }

  override fun getReactModuleInfoProvider() = 
    ReactModuleInfoProvider {
        // The map holds one entry, keyed and named by UpgradeModule.NAME, which must match the
        // name getModule checks.
        HashMap<String, ReactModuleInfo>().apply {
          put(UpgradeModule.NAME,
             ReactModuleInfo(
             UpgradeModule.NAME,
             UpgradeModule.NAME,
             false,
             false,
             true,
             false,
             false
              )
            )
          
         }
    }
}
