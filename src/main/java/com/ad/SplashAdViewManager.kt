/*
 * Registers SplashAdView with React Native. It passes the adId, startupType and timeout props to
 * the view and starts a request when JavaScript sends loadAd. Every value of SplashAdView.Events
 * is exported as a direct event named after its string form.
 */
package com.ad

import android.util.Log
import com.ad.splash.SplashAdView
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.common.MapBuilder
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

@ReactModule(name = SplashAdViewManager.REACT_CLASS)
class SplashAdViewManager : SplashAdViewManagerSpec<SplashAdView>() {


  override fun createViewInstance(reactContext: ThemedReactContext): SplashAdView {
    Log.d(TAG, "createViewInstance")
    return SplashAdView(reactContext)
  }

  override fun receiveCommand(root: SplashAdView, commandId: String, array: ReadableArray?) {
    Log.d(TAG, "receiveCommand id = " + commandId)
    // Matching is on the command name only, and the args array is unused.
    if (commandId == COMMAND_LOAD_NAME) {
      root.requestAd()
    }
  }

  @ReactProp(name = "adId")
  override fun setAdId(view: SplashAdView?, adId: String?) {
    Log.d(TAG, "adSenseId: " + adId)
    if (view != null) {
      view.setAdSenseId(adId)
    }
  }

  @ReactProp(name = "startupType")
  override fun setStartupType(view: SplashAdView?, value: String?) {
    // Only the exact string "hot" turns on hot splash mode; "cold", any other text, or null turns
    // it off.
    if ("hot" == value) {
      view?.setHotSplashAd(true)
    } else {
      view?.setHotSplashAd(false)
    }
  }

  /**
   * The value is a non-null Int, so when the prop is removed React Native passes the annotation's
   * default of 0 instead of skipping the call.
   */
  @ReactProp(name = "timeout")
  override fun setTimeout(view: SplashAdView?, value: Int) {
    Log.d(TAG, "timeout: " + value)
    if (view != null) {
      view.setTimeout(value)
    }
  }

  override fun getName(): String {
    Log.d(TAG, "getName")
    return REACT_CLASS
  }

  override fun getCommandsMap(): Map<String?, Int>? {
    return MapBuilder.of(
      COMMAND_LOAD_NAME, COMMAND_LOAD_AD)
  }

  override fun getExportedCustomDirectEventTypeConstants(): Map<String?, Any>? {
    val builder = MapBuilder.builder()
    for (event in SplashAdView.Events.values()) {
      builder.put(event.toString(), MapBuilder.of("registrationName", event.toString()))
    }
    return builder.build()
  }

  companion object {
    private const val TAG = "SplashAdViewManager"
    const val REACT_CLASS = "SplashAdView"
    private const val COMMAND_LOAD_NAME = "loadAd"
    private const val COMMAND_LOAD_AD = 2
  }


}
