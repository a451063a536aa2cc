/*
 * Abstract bridge module listing the player operations that ApsaraPlayerModule must provide.
 * Numeric ids arrive as Double because JavaScript numbers cross the bridge as doubles. Results
 * come back either through callbacks or through a promise.
 */
package com.lansario

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReadableMap

abstract class LansaRioSpec(context: ReactApplicationContext) :
  ReactContextBaseJavaModule(context) {

  abstract fun clearCaches()
  abstract fun destroy(playerId: Double)
  abstract fun enableLocalCache(enable: Boolean)
  abstract fun goVideoLogPage()
  abstract fun load(url: String, duration: Double, completedCallback: Callback, errorCallback: Callback)
  abstract fun save(source: ReadableMap, playerId: Double, promise: Promise)


}
