/*
 * Bridges ExpressAdView into React Native: the manager builds views, forwards the adId prop and
 * four color props straight to the view, and calls requestAd when JavaScript sends loadAd. Color
 * values arrive as strings and are passed on unparsed, so ExpressAdView decides which formats it
 * accepts. Each value of ExpressAdView.Events is exported as a direct event whose registration
 * name equals its string form.
 */
package com.ad

import android.util.Log
import com.ad.express.ExpressAdView
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.common.MapBuilder
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

@ReactModule(name=ExpressAdViewManager.REACT_CLASS)
class ExpressAdViewManager : ExpressAdViewManagerSpec<ExpressAdView>() {

  override fun createViewInstance(reactContext: ThemedReactContext): ExpressAdView {
    return ExpressAdView(reactContext)
  }

  override fun receiveCommand(root: ExpressAdView, commandId: String, array: ReadableArray?) {
    Log.d(TAG, "receiveCommand id = " + commandId)
    // Commands are matched by the name "loadAd"; the number 2 from getCommandsMap is not checked
    // here.
    if (commandId == COMMAND_LOAD_NAME) {
      root.requestAd()
    }
  }

  @ReactProp(name = "adId")
  override fun setAdId(view: ExpressAdView?, adId: String?) {
    Log.d(TAG, "adSenseId: " + adId)
    // A null view is skipped, while a null adId is passed through to the view.
    if (view != null) {
      view.setAdSenseId(adId)
    }
  }

  override fun getName(): String {
    return REACT_CLASS
  }

  override fun getCommandsMap(): Map<String?, Int>? {
    return MapBuilder.of(
      COMMAND_LOAD_NAME, COMMAND_LOAD_AD)
  }

  override fun getExportedCustomDirectEventTypeConstants(): Map<String?, Any>? {
    val builder = MapBuilder.builder()
    // Each entry maps the event name to a map whose registrationName is that same name, so the
    // JavaScript prop name matches the name the view emits.
    for (event in ExpressAdView.Events.values()) {
      builder.put(event.toString(), MapBuilder.of("registrationName", event.toString()))
    }
    return builder.build()
  }

  @ReactProp(name = "backgroundColor")
  override fun setBackgroundColor(view: ExpressAdView, colorStr: String?){
    view.setBackgroundColor(colorStr)
  }

  @ReactProp(name = "titleTextColor")
  override fun setTitleTextColor(view: ExpressAdView, colorStr: String?){
    view.setTitleTextColor(colorStr)
  }

  @ReactProp(name = "subTitleTextColor")
  override fun setSubTitleTextColor(view: ExpressAdView, colorStr: String?){
    view.setSubTitleTextColor(colorStr)
  }

  @ReactProp(name = "flipTextColor")
  override fun setFlipTextColor(view: ExpressAdView, colorStr: String?){
    view.setFlipTextColor(colorStr)
  }

  companion object {
    private const val TAG = "ExpressAdViewManager"
    const val REACT_CLASS = "ExpressAdView"
    private const val COMMAND_LOAD_NAME = "loadAd"
    private const val COMMAND_LOAD_AD = 2
  }
}
