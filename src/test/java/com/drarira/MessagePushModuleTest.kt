package com.drarira

import android.content.Context
import com.galdetix.push.common.client.PushClientType
import com.galdetix.push.common.entity.MNotificationMessage
import com.galdetix.push.common.entity.MPushMessage
import com.galdetix.push.common.interfaces.IPushMessageListener
import com.ixdatra.host.TestHost
import messagepush.PushModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
    fun configureInitialisesOnceAndAliasResultsReachTheListener() {
        module.configureMessagePush()
        val results = mutableListOf<MPushMessage>()
        // Stands in for PushModule's callbacks; a second init would register those again.
        val recorder = object : IPushMessageListener by PushModule.MessageCallbacks() {
            override fun onAliasOperatorResult(context: Context, message: MPushMessage, type: PushClientType) {
                results += message
            }
        }
        PushManager.getInstance().setMessageListener(recorder)
        try {
            module.configureMessagePush()
            module.setAlias(7.0, "user-1")
            module.deleteAlias(8.0, "user-1")
        } finally {
            PushModule.registerCallbacks()
        }
        assertEquals(listOf("user-1" to 7, "user-1" to 8), results.map { it.alias to it.sequence })
    }

    @Test
    fun anOpenedNotificationHandsItsExtrasToThePushListener() {
        module.configureMessagePush()
        PushManager.getInstance()
            .openNotification(host.application, MNotificationMessage("news", """{"page":"detail"}"""))
        val emitted = host.jsCalls("emit").single()
        assertEquals(listOf("onNotifyMessageOpened", """{"page":"detail"}"""), emitted.args)
    }
}
