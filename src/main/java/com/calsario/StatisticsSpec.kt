/*
 * Defines the abstract bridge surface that StatisticsModule implements. The constructor passes the
 * ReactApplicationContext up to ReactContextBaseJavaModule. Each abstract method is one call JS
 * can make. No method returns a value: results go back to JS only through a Promise or Callback
 * argument, and calls with neither argument are one-way.
 */
package com.calsario

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReadableMap

abstract class StatisticsSpec internal constructor(context: ReactApplicationContext) :
  ReactContextBaseJavaModule(context) {
  abstract fun setLogEnabled(debug: Boolean)

  abstract fun setVisitor(visitor: Boolean)

  abstract fun event(eventData: String?)

  abstract fun setOaidSucceedCallback(callback: Callback?)

  abstract fun startTransparentActivity()

  abstract fun newPropEvent(eventMap: ReadableMap)

  abstract fun setPassId(passId: String)

  abstract fun configureStatistics(config: ReadableMap)

  abstract fun getHeaderInfo(promise: Promise)

  abstract fun createHeaderInfo()

  abstract fun getOaid(promise: Promise)

  abstract fun getWlbUid(promise: Promise)

  abstract fun getAndroidId(promise: Promise)

  abstract fun uuidString(promise: Promise)

  abstract fun postLaunchingNotification()
}
