/*
 * Forwards calls from JavaScript to the MobclickAgent and UMConfigure SDK. Most overrides pass
 * their arguments straight through. onEventObject, onEventWithMap, onEventWithMapAndCount and
 * setFirstLaunchEvent first flatten a ReadableMap or ReadableArray into strings using the same
 * per-type rules, while registerPreProperties builds a JSONObject instead. SDK calls that need a
 * Context receive reactContext; preInit is the exception and hands UmInitializer the Application
 * of the current activity. Only getPreProperties returns anything to JavaScript, through its
 * Promise.
 */
package com.ixnerel

import android.util.Log
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableMapKeySetIterator
import com.facebook.react.bridge.ReadableNativeMap
import com.facebook.react.bridge.ReadableType
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import org.json.JSONException
import org.json.JSONObject
import analytics.UmInitializer
import java.util.ArrayList
import java.util.HashMap

/**
 * Exposes the MobclickAgent and UMConfigure calls to JavaScript as the native module named
 * IxneRel.
 */
class IxneRelModule(private val reactContext: ReactApplicationContext) :
  IxneRelSpec(reactContext) {

  @ReactMethod
  override fun clearPreProperties() {
    MobclickAgent.clearPreProperties(reactContext)
  }

  override fun getName(): String {
    // React Native registers the module under this string, so JavaScript reaches it as
    // NativeModules.IxneRel.
    return NAME
  }

  @ReactMethod
  override fun getPreProperties (promise: Promise){
    val properties = MobclickAgent.getPreProperties(reactContext)
    // The promise resolves with the toString() text of the SDK result, so JavaScript gets a string
    // and must parse it if it needs the individual fields.
    promise.resolve(properties.toString())
  }

  @ReactMethod
  override fun handleUrl(url: String) {
  }

  @ReactMethod
  override fun initWithAppkey(appkey: String, messageSecret: String, channel: String) {
    // The JavaScript order is appkey, messageSecret, channel, but UMConfigure.init takes channel
    // before the device type and the secret last, so any change here must keep each value in its
    // own slot.
    UMConfigure.init(reactContext, appkey, channel,
      UMConfigure.DEVICE_TYPE_PHONE, messageSecret)
  }

  @ReactMethod
  override fun logPageView(pageName: String, duration: Double) {
    
  }

  @ReactMethod
  override fun onEvent(eventId: String) {
    MobclickAgent.onEvent(reactContext, eventId)
  }

  @ReactMethod
  override fun onEventBegin(eventId: String) {
  }

  @ReactMethod
  override fun onEventBeginWithLabel(eventId: String, eventLabel: String) {
  }

  @ReactMethod
  override fun onEventBeginWithPrimarykey(
    eventId: String,
    primaryKey: String,
    parameters: ReadableMap
  ) {
  }

  @ReactMethod
  override fun onEventEnd(eventId: String) {
  }

  @ReactMethod
  override fun onEventEndWithLabel(eventId: String, eventLabel: String) {
  }

  @ReactMethod
  override fun onEventEndWithPrimarykey(eventId: String, primaryKey: String) {
  }

  @ReactMethod
  override fun onEventObject(eventId: String, parameters: ReadableMap) {
    // Each value becomes a string according to its ReadableType. A Null value matches no branch,
    // so its key is left out; for example {a: 1, b: true, c: null} becomes {a=1, b=true}.
    val map: MutableMap<String, Any?> = HashMap()
    val keys: ReadableMapKeySetIterator = parameters.keySetIterator()
    while (keys.hasNextKey()) {
      val key = keys.nextKey()
      if (ReadableType.Array == parameters.getType(key)) {
        // Nested arrays and maps are not expanded; their toString() text is stored as one value,
        // and numbers are read with getInt and stored as integer text.
        map[key] = parameters.getArray(key).toString()
      } else if (ReadableType.Boolean == parameters.getType(key)) {
        map[key] = parameters.getBoolean(key).toString()
      } else if (ReadableType.Number == parameters.getType(key)) {
        val number = parameters.getInt(key)
        map[key] = number.toString()
      } else if (ReadableType.String == parameters.getType(key)) {
        map[key] = parameters.getString(key)
      } else if (ReadableType.Map == parameters.getType(key)) {
        map[key] = parameters.getMap(key).toString()
      }
    }
    MobclickAgent.onEventObject(reactContext, eventId, map)
  }

  @ReactMethod
  override fun onEventWithLabel(eventId: String, eventLabel: String) {
    MobclickAgent.onEvent(reactContext, eventId, eventLabel)
  }

  @ReactMethod
  override fun onEventWithMap(eventId: String, parameters: ReadableMap) {
    // This uses the same conversion and Null skipping as onEventObject, but collects the values as
    // String to String for this onEvent overload.
    val map: MutableMap<String, String> = HashMap()
    val keys: ReadableMapKeySetIterator = parameters.keySetIterator()
    while (keys.hasNextKey()) {
      val key = keys.nextKey()
      if (ReadableType.Array == parameters.getType(key)) {
        map[key] = parameters.getArray(key).toString()
      } else if (ReadableType.Boolean == parameters.getType(key)) {
        map[key] = parameters.getBoolean(key).toString()
      } else if (ReadableType.Number == parameters.getType(key)) {
        val number = parameters.getInt(key)
        map[key] = number.toString()
      } else if (ReadableType.String == parameters.getType(key)) {
        map[key] = parameters.getString(key)
      } else if (ReadableType.Map == parameters.getType(key)) {
        map[key] = parameters.getMap(key).toString()
      }
    }
    MobclickAgent.onEvent(reactContext, eventId, map)
  }

  @ReactMethod
  override fun onEventWithMapAndCount(
    eventId: String,
    parameters: ReadableMap,
    count: Double
  ) {
    // The per-type conversion here is identical to onEventWithMap, so a rule change in one of
    // these loops needs the same change in the others.
    val map: MutableMap<String, String> = HashMap()
    val keys: ReadableMapKeySetIterator = parameters.keySetIterator()
    while (keys.hasNextKey()) {
      val key = keys.nextKey()
      if (ReadableType.Array == parameters.getType(key)) {
        map[key] = parameters.getArray(key).toString()
      } else if (ReadableType.Boolean == parameters.getType(key)) {
        map[key] = parameters.getBoolean(key).toString()
      } else if (ReadableType.Number == parameters.getType(key)) {
        val number = parameters.getInt(key)
        map[key] = number.toString()
      } else if (ReadableType.String == parameters.getType(key)) {
        map[key] = parameters.getString(key)
      } else if (ReadableType.Map == parameters.getType(key)) {
        map[key] = parameters.getMap(key).toString()
      }
    }
    // toInt() drops the fraction toward zero, so a count of 3.9 is sent as 3; NaN becomes 0 and
    // out-of-range values clamp to the Int bounds.
    MobclickAgent.onEventValue(reactContext, eventId, map, count.toInt())
  }

  @ReactMethod
  override fun onEventWithTime(eventId: String, duration: Double) {
  }

  @ReactMethod
  override fun onEventWithTimeAndLabel(
    eventId: String,
    eventLabel: String,
    duration: Double
  ) {
  }

  @ReactMethod
  override fun onPageBegin(pageName: String) {
    MobclickAgent.onPageStart(pageName)
  }

  @ReactMethod
  override fun onPageEnd(pageName: String) {
    MobclickAgent.onPageEnd(pageName)
  }

  @ReactMethod
  override fun preInit(appkey: String, channel: String) {
    // currentActivity is null when no activity is attached. In that case initialization is skipped
    // and no error reaches JavaScript, so the call can be repeated once an activity exists.
    val activity = currentActivity
    if (activity != null) {
      UmInitializer.initialize(activity.application, appkey, channel)
    }
  } 

  @ReactMethod
  override fun profileSignInWithPUID(puid: String) {
    MobclickAgent.onProfileSignIn(puid)
  }

  @ReactMethod
  override fun profileSignInWithPUIDWithProvider(provider: String, puid: String) {
    // Both here and in the SDK call, provider comes before puid.
    MobclickAgent.onProfileSignIn(provider, puid)
  }

  @ReactMethod
  override fun profileSignOff() {
    MobclickAgent.onProfileSignOff()
  }

  @ReactMethod
  override fun registerPreProperties (property: ReadableMap){
    // toHashMap turns the bridge map into a HashMap of plain Java values, which are then put into
    // the JSONObject one key at a time.
    val map = (property as ReadableNativeMap).toHashMap()
    val entries = map.entries.iterator()
    val json = JSONObject()
    while (entries.hasNext()) {
      val (key, value) = entries.next() 
      try {
        // Strings, numbers and booleans are kept as they are; a JSONException is logged, and the
        // key is skipped.
        json.put(key, value)
      } catch (e: JSONException) {
        Log.d("registerPreProperties", e.toString())
      }
    }
    // Registration happens once, after every entry has been tried, so keys dropped by the catch
    // are simply absent from the registered object.
    MobclickAgent.registerPreProperties(reactContext,json)
  }
  
  @ReactMethod
  override fun setAutoPageEnabled(enabled: Boolean) {
    if (enabled){
      // Only two modes can be reached from JavaScript: AUTO for true and MANUAL for false.
      MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }else{
      MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
    }
  }
  
  @ReactMethod
  override fun setFirstLaunchEvent(array: ReadableArray) {
    val events = ArrayList<String>()

    // Elements are converted in index order by the same per-type rules as the event maps. A Null
    // element adds nothing, so ["a", null, 3] yields [a, 3] and later elements shift down.
    for (i in 0 until array.size()) {
      if (ReadableType.Array == array.getType(i)) {
        events.add(array.getArray(i).toString())
      } else if (ReadableType.Boolean == array.getType(i)) {
        events.add(array.getBoolean(i).toString())
      } else if (ReadableType.Number == array.getType(i)) {
        val number = array.getInt(i)
        events.add(number.toString())
      } else if (ReadableType.String == array.getType(i)) {
        events.add(array.getString(i))
      } else if (ReadableType.Map == array.getType(i)) {
        events.add(array.getMap(i).toString())
      }
    }
    MobclickAgent.setFirstLaunchEvent(reactContext,events)
  }

  @ReactMethod
  override fun setLatitude(latitude: Double, longitude: Double) {
    // Both coordinates go to setLocation, latitude first.
    MobclickAgent.setLocation(latitude, longitude)
  }

  @ReactMethod
  override fun unregisterPreProperty(propertyName: String) {
    MobclickAgent.unregisterPreProperty(reactContext,propertyName)
  }

  /**
   * Kotlin's Double.toUInt rounds toward zero and turns negative values and NaN into 0, so 7.8 is
   * sent as 7 and -5.0 as 0.
   */
  @ReactMethod
  override fun userProfile(key: String, value: Double) {
    // The value is passed on as an unsigned integer
    MobclickAgent.userProfile(key, value.toUInt())
  }

  @ReactMethod
  override fun userProfileEMail(email: String) {
    MobclickAgent.userProfileEMail(email)
  }

  @ReactMethod
  override fun userProfileMobile(mobile: String) {
    MobclickAgent.userProfileMobile(mobile)
  }

  companion object {
    /**
     * This is the single source of the module name returned by getName.
     */
    const val NAME = "IxneRel"
  }
}
