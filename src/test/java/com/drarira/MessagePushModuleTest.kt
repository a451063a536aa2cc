/*
 * Tests the MessagePush module: the registration id is non-empty and the same on every call, and
 * configureMessagePush inits the push SDK once. setBadgeNumber hands a whole count to the SDK.
 * Opening a notification emits onNotifyMessageOpened with the message's extras JSON.
 */
package com.drarira

import com.galdetix.push.common.entity.MNotificationMessage
import com.ixdatra.host.TestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import pushsdk.PushManager

@RunWith(RobolectricTestRunner::class)
class MessagePushModuleTest {
    private val host = TestHost.start()
    private val module = host.module<MessagePushModule>("MessagePush")

    @Test
    fun getRegistrationIDGivesTheSameIdTwice() {
        val id = module.getRegistrationID()
        assertTrue(id.isNotEmpty())
        assertEquals(id, module.getRegistrationID())
    }

    @Test
    fun configureInitialisesOnceAndTheBadgeNumberReachesTheSdk() {
        module.configureMessagePush()
        // Debug mode starts after the first configure, so only calls after it are logged.
        PushManager.getInstance().setDebugMode(true) // the SDK logs what it does from here on
        module.configureMessagePush() // a second init would register the device again
        module.setBadgeNumber(3.9)
        // The second configure logs nothing, and the badge 3.9 arrives truncated to 3.
        assertEquals(listOf("badge 3"), ShadowLog.getLogsForTag("PushSdk").map { it.msg })
    }

    @Test
    fun anOpenedNotificationHandsItsExtrasToThePushListener() {
        module.configureMessagePush()
        PushManager.getInstance()
            .openNotification(host.application, MNotificationMessage("news", """{"page":"detail"}"""))
        val emitted = host.jsCalls("emit").single()
        // The emitted arguments are the event name and the extras string as given.
        assertEquals(listOf("onNotifyMessageOpened", """{"page":"detail"}"""), emitted.args)
    }
}
