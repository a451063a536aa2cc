/*
 * Native module that lets JavaScript drive Aliyun player features: opening a log screen, clearing
 * or toggling the player's local cache, preloading a URL through the shared MediaLoader, and
 * asking a mounted player view to save its source. Most calls are queued with addUIBlock, so their
 * work runs on the UI thread after the current batch of view operations, not on the calling bridge
 * thread. save resolves a view by its React tag inside that block and reports through a promise.
 * load reports through two callbacks.
 */
package com.lansario

import android.util.Log
import com.aliyun.loader.MediaLoader
import com.aliyun.player.AliPlayerGlobalSettings
import com.lansario.log.LogShowActivity
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.IllegalViewOperationException
import com.facebook.react.uimanager.NativeViewHierarchyManager
import com.facebook.react.uimanager.UIManagerModule

class ApsaraPlayerModule(private val mReactContext: ReactApplicationContext) : LansaRioSpec(mReactContext) {

  override fun getName(): String {
    return "ApsaraPlayerModule"
  }

  @ReactMethod
  override fun goVideoLogPage() {
    // currentActivity may be null when no activity is in the foreground, and it is passed to
    // LogShowActivity.start unchanged.
    LogShowActivity.start(currentActivity)
  }

  @ReactMethod
  override fun clearCaches() {
    try {
      // If no UIManagerModule is registered, the safe call skips the block, so the cache is not
      // cleared and no error is reported.
      val uiManager = mReactContext.getNativeModule(UIManagerModule::class.java)

      uiManager?.addUIBlock {
        AliPlayerGlobalSettings.clearCaches()
      }
    } catch (e: IllegalViewOperationException) {
    }
  }

  @ReactMethod
  override fun enableLocalCache(enable: Boolean) {
    try {
      val uiManager = mReactContext.getNativeModule(UIManagerModule::class.java)
      uiManager?.addUIBlock {
        AliPlayerGlobalSettings.enableLocalCache(enable, 10240, "cache")
      }
    } catch (e: IllegalViewOperationException) {
    }
  }

  @ReactMethod
  override fun destroy(playerId: Double) {
    try {
      Log.d("PlayerTAG", "Android不依靠这个销毁: $playerId")
    } catch (e: IllegalViewOperationException) {


    }
  }

  @ReactMethod
  override fun load(url: String, duration: Double, completedCallback: Callback, errorCallback: Callback) {
    try {
      val uiManager = mReactContext.getNativeModule(UIManagerModule::class.java)
      // The listener is set again on the shared MediaLoader instance on every load. duration is
      // truncated by toLong, so 1500.9 becomes 1500.
      uiManager?.addUIBlock {
        val mediaLoader = MediaLoader.getInstance()
        mediaLoader.setOnLoadStatusListener(LoadStatusListener(errorCallback, completedCallback))
        mediaLoader.load(url, duration.toLong())
      }
    } catch (e: IllegalViewOperationException) {
    }
  }


  @ReactMethod
  override fun save(source: ReadableMap, playerId: Double, promise: Promise) {
    try {
      val uiManager = mReactContext.getNativeModule(UIManagerModule::class.java)
      // playerId is the React view tag and must refer to an ApsaraPlayerView, or the promise is
      // rejected when the block runs.
      uiManager?.addUIBlock { nativeViewHierarchyManager: NativeViewHierarchyManager ->
        try {
          val apsaraPlayerView = nativeViewHierarchyManager.resolveView(playerId.toInt())
          (apsaraPlayerView as ApsaraPlayerView).startDownload(source, promise)
        } catch (e: RuntimeException) {
          promise.reject("ERROR", e)
        }
      }
    } catch (e: IllegalViewOperationException) {
      promise.reject("ERROR", e)
    }
  }


}
