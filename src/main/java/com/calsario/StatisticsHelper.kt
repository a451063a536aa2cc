package com.calsario

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import com.facebook.react.bridge.Callback
import com.statistic2345.WlbClient
import com.statistic2345.WlbInfoUtils
import com.statistic2345.util.WlbOAIDUtils
import org.json.JSONObject

/**
 * Reaches the statistics SDK for StatisticsModule: its client, the OAID callback and the header
 * of ids that getHeaderInfo hands to JS.
 */
object StatisticsHelper {

  /**
   * JSON text of the ids the SDK reports (uid, uuid, androidId, and oaid once known); null until
   * createHeader has run.
   */
  @Volatile
  var headerInfo: String? = null
    private set

  fun configure(
    application: Application,
    channel: String?,
    versionCode: Int,
    versionName: String?,
    isVisitor: Boolean,
    debug: Boolean
  ) {
    WlbClient.init(application, channel, versionCode, versionName, isVisitor, debug)
  }

  /** Null until configure has run for this application. */
  fun getIWlbClient(application: Application): WlbClient? = WlbClient.getClient(application)

  /** The callback gets the OAID and uid when the SDK broadcasts that the OAID arrived. */
  fun setOaidCallback(activity: Activity, callback: Callback?) {
    val context = activity.applicationContext
    val filter = IntentFilter(WlbOAIDUtils.getOaidNotifyAction(context))
    val receiver = OaidBroadcastReceiver(callback)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    } else {
      context.registerReceiver(receiver, filter)
    }
  }

  fun createHeader(context: Context) {
    headerInfo = JSONObject()
      .put("uid", WlbInfoUtils.getWlbUid(context, ""))
      .put("uuid", WlbInfoUtils.getWlbUUid(context, ""))
      .put("androidId", WlbInfoUtils.getAndroidID(context, ""))
      .put("oaid", WlbOAIDUtils.getOaid())
      .toString()
  }
}
