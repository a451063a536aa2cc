/*
 * When a broadcast's action equals the OAID notify action from WlbOAIDUtils, this receiver sends
 * the OAID extra and a uid to a JS callback as a map with the keys oaid and uid. The uid is looked
 * up once and kept in a companion field that all receiver instances share.
 */
package com.calsario

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.statistic2345.WlbInfoUtils
import com.statistic2345.util.WlbOAIDUtils

class OaidBroadcastReceiver(private val callback: Callback?) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (TextUtils.equals(intent.action, WlbOAIDUtils.getOaidNotifyAction(context))) {
            val oaid = intent.getStringExtra("EXTRA_KEY_OAID")

            var uid = cachedUid
            // A null or empty cache triggers a fresh lookup, so an empty uid is looked up again on
            // the next matching broadcast.
            if (TextUtils.isEmpty(uid)) {
                uid = WlbInfoUtils.getWlbUid(context, "")
                cachedUid = uid
            }
            Log.d("Statistics", "OAID:$oaid")
            Log.d("Statistics", "uid:$uid")
            val writableMap = Arguments.createMap().apply {
                putString("oaid", oaid)
                putString("uid", cachedUid)
            }
            callback?.invoke(writableMap)
        }
    }

    companion object {

        private var cachedUid: String? = null
    }
}
