package common

import android.app.Application
import com.facebook.react.bridge.Callback
import com.usercenter2345.UserCenterSDK
import com.veldatia.data.UserConfigData

/**
 * Keeps the user center configuration sent from JS, starts the user center SDK with it, and holds
 * the JS callbacks of the account pages opened from UserCenterModule.
 */
object UserConfigManager {
    private var configData: UserConfigData? = null
    private var emailCallback: Callback? = null
    private var phoneCallback: Callback? = null
    private var avatarCallback: Callback? = null
    private var nicknameCallback: Callback? = null
    private var passwordCallback: Callback? = null

    fun setData(data: UserConfigData?) {
        configData = data
    }

    fun getData(): UserConfigData? = configData

    /**
     * Starts the SDK for the configured project and sign key, and has each change a page makes to
     * the user reach the JS callback of that page. Without an application the SDK stays unstarted.
     */
    fun initialize(application: Application?, data: UserConfigData) {
        UserCenterSDK.getInstance().setUserChangeListener { page ->
            when (page) {
                "email" -> emailCallback
                "phone" -> phoneCallback
                "avatar" -> avatarCallback
                "nickname" -> nicknameCallback
                else -> passwordCallback
            }?.invoke()
        }
        UserCenterSDK.getInstance().init(application, data.app_project_id, data.app_sign_key)
    }

    fun setEmailCallback(callback: Callback?) {
        emailCallback = callback
    }

    fun setPhoneCallback(callback: Callback?) {
        phoneCallback = callback
    }

    fun setAvatarCallback(callback: Callback?) {
        avatarCallback = callback
    }

    fun setNicknameCallback(callback: Callback?) {
        nicknameCallback = callback
    }

    fun setPasswordCallback(callback: Callback?) {
        passwordCallback = callback
    }
}
