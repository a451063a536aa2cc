/*
 * Supplies the app's own bridge modules and ad view managers to React Native; MainApplication
 * lists it with the library packages.
 */
package com.ixdatra

import com.ad.CloudAdManagerModule
import com.ad.DrawVideoAdViewManager
import com.ad.ExpressAdViewManager
import com.ad.SplashAdViewManager
import com.brinetec.ShareSdkModule
import com.calsario.StatisticsModule
import com.drarira.MessagePushModule
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.ixnerel.IxneRelModule
import com.tool.ToolModule

/**
 * The modules and view managers that no library package registers.
 */
class AppPackage : ReactPackage {
    /**
     * Builds new module instances on each call, all bound to the given React context.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> =
        mutableListOf(
            CloudAdManagerModule(reactContext),
            ShareSdkModule(reactContext),
            ToolModule(reactContext),
            StatisticsModule(reactContext),
            IxneRelModule(reactContext),
            MessagePushModule(reactContext),
        )

    /**
     * The view managers are built without the context; React Native passes a themed context to
     * each manager when it creates a view.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<*, *>> =
        mutableListOf(
            ExpressAdViewManager(),
            SplashAdViewManager(),
            DrawVideoAdViewManager(),
        )
}
