/*
 * Registers a React Native package that creates EncryptionModule when asked for the module named
 * NativeEncryptionSpec.NAME. It also describes that single module to React's module registry.
 */
package app.encryption

import com.draviren.EncryptionModule
import com.draviren.NativeEncryptionSpec
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.BaseReactPackage
import com.facebook.react.module.model.ReactModuleInfo
import com.facebook.react.module.model.ReactModuleInfoProvider

class EncryptionPackage : BaseReactPackage() {
    public override fun getModule(
        name: String,
        reactContext: ReactApplicationContext
    ): NativeModule? {
        // Only this one name is served, and every other name yields null.
        if (name == NativeEncryptionSpec.NAME) {
            return EncryptionModule(reactContext)
        } else {
            return null
        }
    }

    override fun getReactModuleInfoProvider(): ReactModuleInfoProvider {
        return ReactModuleInfoProvider {
            val moduleInfos: MutableMap<String, ReactModuleInfo> = HashMap<String, ReactModuleInfo>()
            // The module is listed under the same name and class name, is created lazily, and is
            // marked as neither a C++ module nor a TurboModule.
            moduleInfos.put(
                NativeEncryptionSpec.NAME,
                ReactModuleInfo(
                    NativeEncryptionSpec.NAME,
                    NativeEncryptionSpec.NAME,
                    false,  // canOverrideExistingModule
                    false,  // needsEagerInit
                    false,  // isCxxModule
                    false   // isTurboModule
                )
            )
            moduleInfos
        }
    }
}
