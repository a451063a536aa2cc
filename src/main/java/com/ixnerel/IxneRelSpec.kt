/*
 * Declares, as abstract methods, every call that the IxneRel native module offers JavaScript, on
 * top of ReactContextBaseJavaModule; IxneRelModule supplies the bodies. Each method carries
 * @ReactMethod so the bridge exposes it. All of them return Unit, and getPreProperties is the only
 * one that hands a result back, through its Promise. JavaScript numbers arrive as Double, and
 * objects and arrays as ReadableMap and ReadableArray, leaving conversion to the subclass.
 */
package com.ixnerel

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap

/**
 * The internal constructor can be called only from code in the same Kotlin module, such as
 * IxneRelModule, which passes its ReactApplicationContext through to ReactContextBaseJavaModule.
 */
abstract class IxneRelSpec internal constructor(context: ReactApplicationContext) :
  ReactContextBaseJavaModule(context) {
  @ReactMethod
  abstract fun clearPreProperties()

  @ReactMethod
  abstract fun getPreProperties(promise: Promise)

  @ReactMethod
  abstract fun handleUrl(url: String)

  @ReactMethod
  abstract fun initWithAppkey(appkey: String, messageSecret: String, channel: String)

  @ReactMethod
  abstract fun logPageView(pageName: String, duration: Double)

  @ReactMethod
  abstract fun onEvent(eventId: String)

  @ReactMethod
  abstract fun onEventBegin(eventId: String)

  @ReactMethod
  abstract fun onEventBeginWithLabel(eventId: String, eventLabel: String)

  @ReactMethod
  abstract fun onEventBeginWithPrimarykey(
    eventId: String,
    primaryKey: String,
    parameters: ReadableMap
  )

  @ReactMethod
  abstract fun onEventEnd(eventId: String)

  @ReactMethod
  abstract fun onEventEndWithLabel(eventId: String, eventLabel: String)

  @ReactMethod
  abstract fun onEventEndWithPrimarykey(eventId: String, primaryKey: String)

  @ReactMethod
  abstract fun onEventObject(eventId: String, parameters: ReadableMap)

  @ReactMethod
  abstract fun onEventWithLabel(eventId: String, eventLabel: String)

  @ReactMethod
  abstract fun onEventWithMap(eventId: String, parameters: ReadableMap)

  /**
   * count is declared as Double because JavaScript numbers cross the bridge that way; the
   * implementation narrows it to Int.
   */
  @ReactMethod
  abstract fun onEventWithMapAndCount(
    eventId: String,
    parameters: ReadableMap,
    count: Double
  )

  @ReactMethod
  abstract fun onEventWithTime(eventId: String, duration: Double)

  @ReactMethod
  abstract fun onEventWithTimeAndLabel(
    eventId: String,
    eventLabel: String,
    duration: Double
  )

  @ReactMethod
  abstract fun onPageBegin(pageName: String)

  @ReactMethod
  abstract fun onPageEnd(pageName: String)

  @ReactMethod
  abstract fun preInit(appkey: String, channel: String)

  @ReactMethod
  abstract fun profileSignInWithPUID(puid: String)

  @ReactMethod
  abstract fun profileSignInWithPUIDWithProvider(provider: String, puid: String)

  @ReactMethod
  abstract fun profileSignOff()

  @ReactMethod
  abstract fun registerPreProperties (property: ReadableMap)

  @ReactMethod
  abstract fun setAutoPageEnabled(enabled: Boolean)

  @ReactMethod
  abstract fun setFirstLaunchEvent(array: ReadableArray)

  @ReactMethod
  abstract fun setLatitude(latitude: Double, longitude: Double)

  @ReactMethod
  abstract fun unregisterPreProperty(propertyName: String)

  /**
   * value arrives as a Double, and IxneRelModule converts it to an unsigned integer before passing
   * it on.
   */
  @ReactMethod
  abstract fun userProfile(key: String, value: Double)

  @ReactMethod
  abstract fun userProfileEMail(email: String)

  @ReactMethod
  abstract fun userProfileMobile(mobile: String)

}
