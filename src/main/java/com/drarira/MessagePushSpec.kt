/*
 * Declares the push API that MessagePushModule implements for JavaScript; numeric arguments are
 * typed Double because JavaScript numbers reach Android as doubles.
 */
package com.drarira

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

abstract class MessagePushSpec(context: ReactApplicationContext) :
    ReactContextBaseJavaModule(context) {
    abstract fun getRegistrationID(): String
    abstract fun setAlias(sequence: Double, alias: String?)
    abstract fun deleteAlias(sequence: Double, alias: String?)
    abstract fun setBadgeNumber(badgeNumber: Double)
    abstract fun configureMessagePush()
}
