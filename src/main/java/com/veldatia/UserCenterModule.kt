/*
 * Bridges JavaScript calls to the user-center SDK and reports results back through a JS Callback
 * or Promise. Each login path follows the same steps on success: it saves a phone value under
 * "userphone2345", passes fp, syncCode, ticket and cookie to updateAccountV4, and sends JS a map
 * holding ticket and passid. UserConfigManager is the shared state. configureUserCenter stores the
 * config there, the agreement pages read their URLs from it, and the push* methods for email,
 * phone, avatar, nickname and password leave their JS callbacks there instead of calling them.
 */
package com.veldatia

import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import com.ixdatra.R
import com.veldatia.data.UserConfigData
import com.veldatia.jsbridge.BridgeWebActivity
import com.veldatia.jsbridge.WebConfig
import com.usercenter2345.AutoLoginCallback
import com.usercenter2345.UserCenterSDK
import com.usercenter2345.callback.ILoginCallBack
import com.usercenter2345.callback.LoginOutListener
import com.usercenter2345.callback.UserInfoRequestCallBack
import com.usercenter2345.callback.UserRequestCallBack
import com.usercenter2345.func.UserCenterSDKApi
import com.usercenter2345.library1.model.User
import com.usercenter2345.library1.util.DataUtil
import com.usercenter2345.library1.util.PackageUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import common.JsonUtils
import common.UserConfigManager

/**
 * Registered under NAME, the same string getName returns and UserCenterPackage matches on.
 */
@ReactModule(name = UserCenterModule.NAME)
class UserCenterModule(reactContext: ReactApplicationContext) :
  UserCenterSpec(reactContext) {

  /**
   * NAME is the module name JS sees and the key the package uses; TAG only labels log lines.
   */
  companion object {
    const val NAME = "UserCenter"
    const val TAG = "UserCenterModule"
  }

  @ReactMethod
  override fun configureUserCenter(config: ReadableMap?) {
    // Parses the map's string form into UserConfigData, stores it, and reads it back; when the
    // stored value comes back null, initialization is skipped.
    val data = JsonUtils.fromJson(config.toString(), UserConfigData::class.java)
    UserConfigManager.setData(data)
    val configData = UserConfigManager.getData() ?: return
    // Uses the application of the current activity, so this receives null when no activity is
    // attached.
    UserConfigManager.initialize(currentActivity?.application, configData)
  }

  @ReactMethod
  override fun autoLogin(succeed: Callback, failed: Callback?) {
    // Sets the result callback before the autoLogin call at the end of this method, so a handler
    // is already in place when the SDK reports back.
    UserCenterSDK.getInstance().setAutoLoginCallback(
      object : AutoLoginCallback {
        override fun autoLoginResultSuccess(
          code: Int, cookie: String?,
          syncCode: String?,
          fp: String?,
          ticket: String?,
          user: User?
        ) {
          // Stores an empty string when the user or its phone is null.
          DataUtil.setStringToSharedPre(currentActivity, "userphone2345", user?.phone ?: "")
          val map = Arguments.createMap()
          map.putString("ticket", ticket)
          // With a null user, the Kotlin expression null.toString() yields the literal string
          // "null", so JS receives passid "null".
          map.putString("passid", user?.passid.toString())
          succeed.invoke(map)
          // Here JS is answered first and the account is updated afterwards; the phone login does
          // these in the reverse order.
          UserCenterSDK.getInstance().updateAccountV4(currentActivity, fp, syncCode, ticket, cookie)
        }

        override fun autoLoginFailResult(code: Int, msg: String?) {
          // The SDK's code and msg are dropped; failed is called with no arguments.
          failed?.invoke()
        }
      }
    )
    // Reads the saved cookie, sync code, fp and ticket from shared preferences by key and hands
    // all four to the SDK's autoLogin.
    val cookie = DataUtil.getSharePreData(currentActivity, "Cookie")
    val syncCodeV4 = DataUtil.getSharePreData(currentActivity, "syncCodeV4")
    val fpV4 = DataUtil.getSharePreData(currentActivity, "fpV4")
    val ticketV4 = DataUtil.getSharePreData(currentActivity, "ticketV4")
    UserCenterSDK.getInstance().autoLogin(currentActivity, cookie, syncCodeV4, fpV4, ticketV4)
  }

  override fun getName() = NAME

  @ReactMethod
  override fun getUserInfo(promise: Promise) {
    // The promise settles once. It resolves with the user map, rejects with the exception if
    // building the map throws, or rejects with the SDK's code and message when the request fails.
    UserCenterSDK.getInstance().requestUserInfoV4(
      object : UserInfoRequestCallBack {
        override fun onSuccess(user: User) {
          try {
            val map = Arguments.createMap()
            map.putString("avatar", user.avatar)
            map.putString("email", user.email)
            // Non-string fields are converted with toString, so every value reaches JS as a
            // string; for example, a gender of 1 arrives as "1".
            map.putString("email_status", user.email_status.toString())
            map.putString("extra", user.extra)
            map.putString("gender", user.gender.toString())
            map.putString("gid", user.gid.toString())
            map.putString("nickname", user.nickname)
            map.putString("passid", user.passid.toString())
            map.putString("phone", user.phone)
            map.putString("phone_redundancy", user.phone_redundancy)
            map.putString("regIp", user.regIp)
            map.putString("regTime", user.regTime)
            map.putString("uid", user.uid)
            map.putString("userType", user.userType.toString())
            map.putString("username", user.username)
            map.putString("code", user.code.toString())
            promise.resolve(map)
          } catch (e: Exception) {
            promise.reject(e)
          }
        }

        override fun onFail(code: Int, message: String) {
          // The numeric code becomes the reject code string; for example, 401 becomes "401".
          promise.reject(code.toString(), message)
        }
      }
    )
  }

  @ReactMethod
  override fun loginByPhoneNumber(phoneNumber: String?, captcha: String?, succeed: Callback?, failed: Callback?) {
    Log.d(TAG, "UserCenterSDK loginByPhoneNumber: $phoneNumber")
    UserCenterSDKApi.get().loginByPhone(
      phoneNumber,
      captcha,
      object : UserRequestCallBack {
        override fun onStart() {}
        override fun onSuccess(
          code: Int,
          cookie: String?,
          syncCode: String?,
          fp: String?,
          ticket: String?,
          user: User?
        ) {
          // onSuccess alone does not mean success: any code other than 200 is routed to failed.
          if (code == 200) {
            // Saves the number the caller entered, not the phone on the returned User.
            DataUtil.setStringToSharedPre(currentActivity, "userphone2345", phoneNumber)
            UserCenterSDK.getInstance()
              .updateAccountV4(currentActivity, fp, syncCode, ticket, cookie)
            val map = Arguments.createMap()
            map.putString("ticket", ticket)
            map.putString("passid", user?.passid.toString())
            succeed?.invoke(map)
          } else {
            failed?.invoke()
          }
        }

        override fun onFailure(code: Int, msg: String?) {
          failed?.invoke()
        }
      }
    )
  }

  @ReactMethod
  override fun loginByWeixin(succeed: Callback?, failed: Callback?) {
    Log.d(TAG, "UserCenterSDK loginByWeixin")
    // Captured once, so the install check, the SDK call and the later callback all use the same
    // activity.
    val activity = currentActivity
    if (activity == null) {
      Log.d(TAG, "UserCenterSDK loginByWeixin activity must not be null!")
    }
    // When the app package is not installed, this fails at once with code -404 and a message and
    // never calls the SDK. It is the only failure in this module that passes arguments to failed.
    if (!PackageUtils.isAppInstalled(activity, "com.tencent.mm")) {
      val map = Arguments.createMap()
      map.putInt("code", -404)
      map.putString("message", "未安装微信")
      failed?.invoke(map)
      return
    }
    UserCenterSDKApi.get().loginByWx(
      activity,
      object : UserRequestCallBack {
        override fun onStart() {}
        override fun onSuccess(
          code: Int,
          cookie: String?,
          syncCode: String?,
          fp: String?,
          ticket: String?,
          user: User?
        ) {
          if (code == 200) {
            // Saves the phone from the returned User, which may be null.
            DataUtil.setStringToSharedPre(activity, "userphone2345", user?.phone)
            val map = Arguments.createMap()
            map.putString("ticket", ticket)
            map.putString("passid", user?.passid.toString())
            succeed?.invoke(map)
            UserCenterSDK.getInstance().updateAccountV4(activity, fp, syncCode, ticket, cookie)
          } else {
            failed?.invoke()
          }
        }

        override fun onFailure(code: Int, msg: String?) {
          failed?.invoke()
        }
      }
    )
  }

  @ReactMethod
  override fun logout(succeed: Callback?, failed: Callback?) {
    // The SDK's boolean alone decides whether succeed or failed is called.
    UserCenterSDK.getInstance().loginOut(object : LoginOutListener {
      override fun loginOutListener(loggedOut: Boolean) {
        if (loggedOut) {
          succeed?.invoke()
        } else {
          failed?.invoke()
        }
      }
    })
  }

  @ReactMethod
  override fun pushBondedEmail(callback: Callback?) {
    // This method never calls the callback itself. It parks the callback in UserConfigManager and
    // opens the SDK's bind-email screen. The phone, avatar, nickname and password methods below
    // follow the same pattern.
    UserConfigManager.setEmailCallback(callback)
    UserCenterSDK.getInstance().toBindEmailActivity(currentActivity)
  }

  @ReactMethod
  override fun pushBondedPhone(callback: Callback?) {
    UserConfigManager.setPhoneCallback(callback)
    UserCenterSDK.getInstance().toBindPhoneActivity(currentActivity)
  }

  @ReactMethod
  override fun pushLogoutForAll(callback: Callback?) {
    // Registered before the screen opens. When the SDK fires it, the local session is signed out
    // first and JS is notified second.
    UserCenterSDK.getInstance().setAccountCallback {
      UserCenterSDK.getInstance().signOut()
      callback?.invoke()
    }
    UserCenterSDK.getInstance().toAllAccountActivity()
  }

  @ReactMethod
  override fun pushLogoutForSingle(callback: Callback?) {
    UserCenterSDK.getInstance().setAccountCallback {
      UserCenterSDK.getInstance().signOut()
      callback?.invoke()
    }
    // Opens the cancel-account screen, while pushLogoutForAll and pushLogoutForUnion both open the
    // all-account screen.
    UserCenterSDK.getInstance().toCancelAccountActivity()
  }

  @ReactMethod
  override fun pushLogoutForUnion(callback: Callback?) {
    UserCenterSDK.getInstance().setAccountCallback {
      UserCenterSDK.getInstance().signOut()
      callback?.invoke()
    }
    UserCenterSDK.getInstance().toAllAccountActivity()
  }

  @ReactMethod
  override fun pushUpdateHeadImg(callback: Callback?) {
    UserConfigManager.setAvatarCallback(callback)
    UserCenterSDK.getInstance().toChangeAvatar(currentActivity, "")
  }

  @ReactMethod
  override fun pushUpdateNickname(callback: Callback?) {
    UserConfigManager.setNicknameCallback(callback)
    // Unlike the email, phone and avatar methods, the nickname and password screens are opened
    // without passing an activity.
    UserCenterSDK.getInstance().toModifyNicknameActivity()
  }

  @ReactMethod
  override fun pushUpdatePassword(callback: Callback?) {
    UserConfigManager.setPasswordCallback(callback)
    UserCenterSDK.getInstance().toChangePasswordActivity()
  }

  @ReactMethod
  override fun pushUserCenter(callback: Callback?) {
    // Opens the SDK login screen. On success, the same save, update and reply steps as the other
    // login paths run, and the login type argument is ignored. The link handlers below open
    // agreement pages in BridgeWebActivity using URLs from the stored config.
    UserCenterSDK.getInstance().toLoginActivity(
      currentActivity,
      true,
      false,
      object : ILoginCallBack {
        override fun onLoginSuccessV4(
          cookie: String,
          fp: String?,
          syncCode: String,
          ticket: String,
          user: User,
          type: Int
        ) {
          DataUtil.setStringToSharedPre(currentActivity, "userphone2345", user.phone)
          UserCenterSDK.getInstance()
            .updateAccountV4(currentActivity, fp, syncCode, ticket, cookie)
          val map = Arguments.createMap()
          map.putString("ticket", ticket)
          map.putString("passid", user.passid.toString())
          callback?.invoke(map)
        }

        // Left empty, so the SDK's request to finish the host activity does nothing.
        override fun toFinishHostActivity() {}

        // The title passed in is ignored. The page title comes from a string resource, and the URL
        // from the config's protocol field, which is null when no config has been stored.
        override fun onProtocolClick(title: String) {
          val config = WebConfig
            .builder()
            .showNavBar(true)
            .title(currentActivity?.resources?.getString(R.string.str_user_agree))
            .showShareButton(false)
            .showProgress(true)
            .allowZoom(false)
          BridgeWebActivity.start(
            currentActivity,
            UserConfigManager.getData()?.protocol,
            config
          )
        }

        override fun onPrivacyClick(title: String) {
          val config = WebConfig
            .builder()
            .showNavBar(true)
            .title(currentActivity?.resources?.getString(R.string.str_user_secret))
            .showShareButton(false)
            .showProgress(true)
            .allowZoom(false)
          BridgeWebActivity.start(
            currentActivity,
            UserConfigManager.getData()?.statement,
            config
          )
        }

        // Uses protocolName as the title, but the URL comes from the configured operatorProtocol
        // rather than from protocolUrl.
        override fun onOperatorProtocolClick(protocolName: String, protocolUrl: String) {
          val config = WebConfig
            .builder()
            .showNavBar(true)
            .title(protocolName)
            .showShareButton(false)
            .showProgress(true)
            .allowZoom(false)
          BridgeWebActivity.start(
            currentActivity,
            UserConfigManager.getData()?.operatorProtocol,
            config
          )
        }

        // Uses the title supplied by the SDK and the URL from the config's promise field.
        override fun onPromotionCommitmentLetterClick(title: String) {
          val config = WebConfig
            .builder()
            .showNavBar(true)
            .title(title)
            .showShareButton(false)
            .showProgress(true)
            .allowZoom(false)
          BridgeWebActivity.start(
            currentActivity,
            UserConfigManager.getData()?.promise,
            config
          )
        }
      }
    )
  }

  @ReactMethod
  override fun pushWebView(url: String, title: String) {
    // Uses the same viewer settings as the agreement pages: navigation bar and progress bar shown,
    // sharing and zoom turned off.
    val config = WebConfig
      .builder()
      .showNavBar(true)
      .title(title)
      .showShareButton(false)
      .showProgress(true)
      .allowZoom(false)
    BridgeWebActivity.start(currentActivity, url, config)
  }

  @ReactMethod
  override fun sendCodeForPhoneLoginWithPhoneNumber(phoneNumber: String?, succeed: Callback?, failed: Callback?) {
    Log.d(TAG, "UserCenterSDK sendCodeForPhoneLoginWithPhoneNumber: $phoneNumber")
    // Runs on the main dispatcher. If the current activity is not a FragmentActivity, only a log
    // line is written, and neither succeed nor failed is ever called.
    CoroutineScope(Dispatchers.Main).launch {
      (currentActivity as? FragmentActivity)?.let { activity ->
        UserCenterSDKApi.get()
          .sendCodeForPhoneLogin(
            activity,
            phoneNumber,
            object : UserRequestCallBack {
              override fun onStart() {}
              override fun onSuccess(
                code: Int,
                cookie: String?,
                syncCode: String?,
                fp: String?,
                ticket: String?,
                user: User?
              ) {
                // A code other than 200 counts as failure. On success the reply has the same
                // ticket and passid shape as the login methods, so passid is "null" when no user
                // comes back.
                if (code == 200) {
                  val map = Arguments.createMap()
                  map.putString("ticket", ticket)
                  map.putString("passid", user?.passid.toString())
                  succeed?.invoke(map)
                } else {
                  failed?.invoke()
                }
              }

              override fun onFailure(code: Int, msg: String?) {
                failed?.invoke()
              }
            }
          )
      } ?: Log.d(TAG, "UserCenterSDK sendCodeForPhoneLoginWithPhoneNumber activity must be FragmentActivity!")
    }
  }

}
