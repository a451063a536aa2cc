/*
 * Gives React Native JS access to a statistics client. Calls that use the client take the current
 * Activity's Application, get the client from StatisticsHelper, and do nothing if either the
 * Activity or the client is missing. configureStatistics reads a config map and passes it to
 * StatisticsHelper.configure together with the flag set by setLogEnabled, so setLogEnabled must
 * come first for the flag to count. The identifier getters do not need an Activity: they use the
 * module's context, cache their first non-empty result and resolve the promise with it.
 */
package com.calsario

import android.content.Intent
import android.text.TextUtils
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.statistic2345.WlbInfoUtils
import com.statistic2345.util.WlbOAIDUtils
import com.calsario.data.WlbEvent
import common.JsonUtils
import android.content.Context

class StatisticsModule internal constructor(reactContext: ReactApplicationContext) :
  StatisticsSpec(reactContext) {
  private val mContext: Context = reactContext
  /**
   * These are per-instance caches. Null or empty means the value has not been fetched, so an empty
   * lookup is tried again on the next call.
   */
  private var cachedAndroidId: String? = null
  private var cachedUuid: String? = null
  private var cachedOaid: String? = null
  private var cachedUid: String? = null

  override fun getName(): String {
    return NAME
  }

  /**
   * Only configureStatistics reads this flag, and it passes the flag by value, so changing it
   * after configuration does not affect that earlier configure call.
   */
  private var mDebug = false

  @ReactMethod
  override fun setLogEnabled(debug: Boolean) {
    mDebug = debug
  }

  @ReactMethod
  override fun setVisitor(visitor: Boolean) {
    if (currentActivity != null) {
      val client = StatisticsHelper.getIWlbClient(currentActivity!!.application)
      if (client != null) client.setTourist(visitor)
    }
  }

  @ReactMethod
  override fun event(eventData: String?) {
    if (currentActivity != null) {
      val client = StatisticsHelper.getIWlbClient(currentActivity!!.application)
      if (client != null) client.onEvent(eventData)
    }
  }

  @ReactMethod
  override fun setOaidSucceedCallback(callback: Callback?) {
    if (currentActivity != null) {
      // If there is no current Activity, the callback is never stored or invoked.
      StatisticsHelper.setOaidCallback(currentActivity!!, callback)
    }
  }

  @ReactMethod
  override fun startTransparentActivity() {
    if (currentActivity != null) {
      // The activity is started from the current Activity, so it opens in that Activity's task
      // without FLAG_ACTIVITY_NEW_TASK.
      val intent = Intent(currentActivity, TransparentActivity::class.java)
      currentActivity!!.startActivity(intent)
    }
  }

  @ReactMethod
  override fun newPropEvent(eventMap: ReadableMap) {
    // If the map does not parse into a WlbEvent, or statistics are not configured yet, the event is
    // dropped and nothing is reported back to JS.
    val event =
      JsonUtils.fromJson(eventMap.toString(), WlbEvent::class.java) ?: return
    if (currentActivity != null) {
      val client = StatisticsHelper.getIWlbClient(currentActivity!!.application) ?: return
      // Each builder call copies WlbEvent fields onto the event. left and top go in together as
      // the click coordinate, and extend adds any extra properties.
      val propEvent =
        client.newPropEvent(event.actionID)
          .pageName(event.pageName)
          .position(event.position)
          .type(event.type)
          .adsource(event.adSource)
          .clickRelativeCoordinate(event.left, event.top)
          .presentLink(event.presentLink)
          .lastLink(event.lastLink)
          .picId(event.picId)
          .status(event.picId)
          .requestType(event.requestType)
          .htmlVersion(event.htmlVersion)
          .taskid(event.taskId)
          .column1(event.column1)
          .column2(event.column2)
          .column3(event.column3)
          .column4(event.column4)
          .column5(event.column5)
          .addExtendProps(event.extend)

      // 根据标志判断是直接上报还是非直接上报
      if (event.sendNow) {
        propEvent.sendNow()
      } else {
        propEvent.send()
      }
    }
  }

  @ReactMethod
  override fun setPassId(passId: String) {
    if (currentActivity != null) {
      val client = StatisticsHelper.getIWlbClient(currentActivity!!.application)
      if (client != null) client.setPassId(passId)
    }
  }

  @ReactMethod
  override fun configureStatistics(config: ReadableMap) {
    val isVisitor = config.getString("is_visitor")
    val channel = config.getString("channel")
    val versionCode = config.getInt("versionCode")
    val versionName = config.getString("versionName")

    // The config is read even without an Activity but is applied only when one exists. Visitor
    // mode is on only when is_visitor is the string "1"; null or any other value gives false.
    if (currentActivity != null) {
      StatisticsHelper.configure(
        currentActivity!!.application,
        channel,
        versionCode,
        versionName,
        "1" == isVisitor,
        mDebug
      )
    }
  }

  @ReactMethod
  override fun getHeaderInfo(promise: Promise) {
    // This call does not wait for createHeaderInfo, so it resolves with whatever headerInfo holds
    // when it is called.
    promise.resolve(StatisticsHelper.headerInfo)
  }


  @ReactMethod
  override fun createHeaderInfo() {
    // The header is built on a new plain thread so the bridge call returns at once. JS gets no
    // signal when it finishes.
    Thread {
      StatisticsHelper.createHeader(
        reactApplicationContext
      )
    }.start()
  }

  @ReactMethod
  override fun getOaid(promise: Promise) {

    if (TextUtils.isEmpty(cachedOaid)) {
      cachedOaid = WlbOAIDUtils.getOaid()
    }

    promise.resolve(cachedOaid)
  }

  @ReactMethod
  override fun getWlbUid(promise: Promise) {

    if (TextUtils.isEmpty(cachedUid)) {
      // This uses the context captured at construction, so unlike the client calls it works
      // without a current Activity.
      cachedUid = WlbInfoUtils.getWlbUid(mContext, "")
    }

    promise.resolve(cachedUid)
  }

  @ReactMethod
  override fun getAndroidId(promise: Promise) {

      if (TextUtils.isEmpty(cachedAndroidId)) {
        cachedAndroidId = WlbInfoUtils.getAndroidID(mContext, "")
      }

    promise.resolve(cachedAndroidId)
  }

  @ReactMethod
  override fun uuidString(promise: Promise) {

    if (TextUtils.isEmpty(cachedUuid)) {
      cachedUuid = WlbInfoUtils.getWlbUUid(mContext, "")
    }

    promise.resolve(cachedUuid)
  }


  @ReactMethod
  override fun postLaunchingNotification() {
  }

  companion object {
    /**
     * This is the name JS uses to find the module, and getName returns it.
     */
    const val NAME: String = "Statistics"
  }
}
