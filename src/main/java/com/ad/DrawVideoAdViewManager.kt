/*
 * Exposes DrawVideoAdView to React Native as a native view component. React creates each view
 * through createViewInstance and sets its source through the adSource prop. Loading starts when
 * JavaScript dispatches the loadAd command. The view's events reach JavaScript as direct events
 * named after the values of its Events enum.
 */
package com.ad

import android.util.Log
import com.ad.draw.DrawVideoAdView
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.common.MapBuilder
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

@ReactModule(name = DrawVideoAdViewManager.NAME)
class DrawVideoAdViewManager : DrawVideoAdViewManagerSpec<DrawVideoAdView>() {

  override fun createViewInstance(reactContext: ThemedReactContext): DrawVideoAdView {
    return DrawVideoAdView(reactContext)
  }

  override fun receiveCommand(root: DrawVideoAdView, commandId: String, array: ReadableArray?) {
    Log.d(TAG, "receiveCommand id = " + commandId)
    // Only the string name is matched, so any other command is logged and then ignored; the args
    // array is never read.
    if (commandId == COMMAND_LOAD_NAME) {
      root.loadAd()
    }
  }

  @ReactProp(name = "adSource")
  override fun setAdSource(view: DrawVideoAdView, map: ReadableMap?) {
    Log.d(TAG, "adSource: " + map)
    // A null map, as when the prop is cleared, leaves the view's current source unchanged.
    if(null!=map) {
      view.setAdSource(map.toHashMap())
    }
  }


  override fun getName(): String {
    return NAME
  }

  override fun getCommandsMap(): Map<String, Int> {
    return MapBuilder.of(
      COMMAND_LOAD_NAME, COMMAND_LOAD_AD)
  }

  override fun getExportedCustomDirectEventTypeConstants(): Map<String, Any> {
    val builder = MapBuilder.builder()
    for (event in DrawVideoAdView.Events.values()) {
      builder.put(event.toString(), MapBuilder.of("registrationName", event.toString()))
    }
    return builder.build()
  }

  companion object {
    const val NAME = "DrawVideoAdView"
    const val TAG = "DrawVideoAdViewManager"
    const val COMMAND_LOAD_NAME = "loadAd"
    const val COMMAND_LOAD_AD = 2
  }
}
