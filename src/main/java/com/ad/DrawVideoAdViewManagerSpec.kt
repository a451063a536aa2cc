/*
 * Base class for the draw video ad view manager, requiring an adSource setter that takes the raw
 * map sent from JavaScript.
 */
package com.ad

import android.view.View
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.SimpleViewManager

abstract class DrawVideoAdViewManagerSpec<T : View?> : SimpleViewManager<T>() {
    abstract fun setAdSource(view: T, adSource: ReadableMap?)
}
