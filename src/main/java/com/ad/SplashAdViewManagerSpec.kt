/*
 * Declares the three prop setters that the splash ad view manager must implement, each accepting a
 * nullable view.
 */
package com.ad

import android.view.View
import com.facebook.react.uimanager.SimpleViewManager

abstract class SplashAdViewManagerSpec<T : View?> : SimpleViewManager<T>()  {
    abstract fun setAdId(view: T?, adId: String?)
    abstract fun setStartupType(view: T?, value: String?)
    abstract fun setTimeout(view: T?, value: Int)
}
