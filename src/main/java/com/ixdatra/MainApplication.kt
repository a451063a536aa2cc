/*
 * Starts the app: it builds the React Native host from the package list, records the Application
 * in AppContext and links opened notifications to JS.
 */
package com.ixdatra

import android.app.Application
import app.encryption.EncryptionPackage
import app.util.AppContext
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.lansario.LansaRioPackage
import com.veldatia.UserCenterPackage
import messagepush.PushModule
import upgrade.UpgradePackage

class MainApplication : Application(), ReactApplication {

    private val host: ReactNativeHost = object : ReactNativeHost(this) {
        override fun getPackages(): List<ReactPackage> = this@MainApplication.getPackages()
    }

    override fun onCreate() {
        super.onCreate()
        // Set early in onCreate, so Storage and other users of AppContext find the Application.
        AppContext.init(this)
        // The listener holds the host, so an opened notification reaches whichever React context
        // is current.
        PushModule.setPushListener(PushOpenedListener(host))
    }

    override fun getReactNativeHost(): ReactNativeHost = host

    fun getPackages(): List<ReactPackage> = listOf(
        EncryptionPackage(),
        UserCenterPackage(),
        UpgradePackage(),
        LansaRioPackage(),
        AppPackage(),
    )
}
