/*
 * Connects a push SDK to the app. init registers a message listener with PushManager, then starts
 * the SDK and sets its debug mode, at most once per process. The SDK then calls MessageCallbacks:
 * most events are ignored or only logged. Only an opened notification is passed on, with its
 * extras, to the IPushListener given to setPushListener. The listener is read when each callback
 * runs, so one set after init still receives later opens.
 */
package messagepush

import android.app.Application
import android.content.Context
import android.util.Log
import com.drarira.utils.IPushListener
import com.galdetix.push.common.client.PushClientType
import com.galdetix.push.common.entity.MCmdMessage
import com.galdetix.push.common.entity.MCustomMessage
import com.galdetix.push.common.entity.MNotificationMessage
import com.galdetix.push.common.entity.MPushMessage
import com.galdetix.push.common.interfaces.IPushMessageListener
import pushsdk.PushManager

object PushModule {
    const val TAG = "MessagePushModule"

    /**
     * Set only after all three setup calls return; if any of them throws, it stays false and a
     * later init repeats the whole sequence, including registering the callbacks.
     */
    private var initialized = false
    private var listener: IPushListener? = null

    /**
     * The nullable application is handed straight to the SDK; any Throwable is caught and only
     * printed, so the caller never learns that setup failed.
     */
    fun init(application: Application?, isDebug: Boolean) {
        try {
            if (initialized) {
                return
            }
            // The callbacks are registered before the SDK's own init, so they are in place from
            // its start.
            registerCallbacks()
            PushManager.getInstance().init(application)
            PushManager.getInstance().setDebugMode(isDebug)
            initialized = true
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Only one listener is kept; each call replaces the previous one.
     */
    fun setPushListener(listener: IPushListener) {
        this.listener = listener
    }

    /**
     * Public and unguarded: each call installs a fresh MessageCallbacks instance, whether or not
     * init has run.
     */
    fun registerCallbacks() {
        PushManager.getInstance().setMessageListener(MessageCallbacks())
    }

    /**
     * A nested, not inner, class; it reaches the listener through the PushModule object.
     */
    class MessageCallbacks : IPushMessageListener {
        override fun onConnected(context: Context, connected: Boolean, pushClientType: PushClientType) {
        }

        override fun onRegister(context: Context, registrationId: String, pushClientType: PushClientType) {
        }

        override fun onTagOperatorResult(context: Context, message: MPushMessage, pushClientType: PushClientType) {
        }

        override fun onAliasOperatorResult(context: Context, message: MPushMessage, pushClientType: PushClientType) {
        }

        override fun onCheckTagOperatorResult(context: Context, message: MPushMessage, pushClientType: PushClientType) {
        }

        override fun onFeedbackOperatorResult(context: Context, message: MPushMessage, pushClientType: PushClientType) {
        }

        override fun onMessage(context: Context, customMessage: MCustomMessage, pushClientType: PushClientType) {
            Log.d(TAG, "pushSdk call onMessage: pushClientType=${pushClientType}")
        }

        override fun onNotifyMessageArrived(
            context: Context,
            notificationMessage: MNotificationMessage,
            pushClientType: PushClientType
        ) {
            val currentChannelId = notificationMessage.notificationChannelId
            // The whole message is logged through its toString under the "platform" label.
            Log.d(TAG, "pushSdk call onNotifyMessageArrived: pushClientType=${pushClientType}, platform=$notificationMessage, channelId=$currentChannelId")
        }

        override fun onNotifyMessageOpened(
            context: Context,
            notificationMessage: MNotificationMessage,
            pushClientType: PushClientType
        ) {
            val currentChannelId = notificationMessage.notificationChannelId
            Log.d(TAG, "pushSdk call onNotifyMessageOpened: pushClientType=${pushClientType}, platform=${notificationMessage}, channelId=$currentChannelId")
            // With no listener set, the open is only logged and then dropped.
            listener?.onNotifyMessageOpened(context, notificationMessage.notificationExtras)
        }

        override fun onNotifyMessageDismiss(
            context: Context,
            notificationMessage: MNotificationMessage,
            pushClientType: PushClientType
        ) {
        }

        override fun onCommandResult(context: Context, message: MCmdMessage, pushClientType: PushClientType) {
        }
    }

}
