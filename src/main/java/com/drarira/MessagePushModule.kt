/*
 * Exposes JPush registration and the push service's alias, badge and setup calls to JavaScript.
 * Alias and badge calls go to PushManager's pushService with the React context. JS numbers arrive
 * as Double and are truncated with toInt, so 3.7 becomes 3.
 */
package com.drarira

import cn.jpush.android.api.JPushInterface
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import pushsdk.PushManager
import messagepush.PushModule

class MessagePushModule(private val mContext: ReactApplicationContext) :
    MessagePushSpec(mContext) {

    override fun getName(): String {
        return NAME
    }

    /**
     * Runs synchronously, so JavaScript gets the ID string directly instead of a promise.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    override fun getRegistrationID(): String {
        return JPushInterface.getRegistrationID(mContext)
    }

    @ReactMethod
    override fun setAlias(sequence: Double, alias: String?) {
        PushManager.getInstance().pushService.setAlias(mContext, sequence.toInt(), alias)
    }

    @ReactMethod
    override fun deleteAlias(sequence: Double, alias: String?) {
        // deleteAlias passes alias before the sequence, the reverse of the order setAlias uses.
        PushManager.getInstance().pushService.deleteAlias(mContext, alias, sequence.toInt())
    }

    @ReactMethod
    override fun setBadgeNumber(badgeNumber: Double) {
        PushManager.getInstance().pushService.setBadgeNumber(mContext, badgeNumber.toInt())
    }

    @ReactMethod
    override fun configureMessagePush() {
        val currentActivity = currentActivity
        // Does nothing when no activity is attached; otherwise init receives the activity's
        // application and false.
        currentActivity?.let { PushModule.init(it.application, false) }
    }

    companion object {
        const val NAME = "MessagePush"
    }
}
