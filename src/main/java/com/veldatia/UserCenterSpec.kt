/*
 * Defines the full set of signatures UserCenterModule must implement, each of which it marks
 * @ReactMethod. Nullable parameters mean JS may leave out that argument.
 */
package com.veldatia

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReadableMap

/**
 * This declares every method exposed to JS. The internal constructor limits subclasses to this
 * module.
 */
abstract class UserCenterSpec internal constructor(context: ReactApplicationContext) :
  ReactContextBaseJavaModule(context) {

  abstract fun configureUserCenter(config: ReadableMap?)

  /**
   * succeed is the only non-null callback in this contract, so autoLogin must always be given a
   * success handler.
   */
  abstract fun autoLogin(succeed: Callback, failed: Callback?)

  /**
   * getUserInfo is the only method here that reports through a Promise instead of callbacks.
   */
  abstract fun getUserInfo(promise: Promise)

  abstract fun loginByPhoneNumber(phoneNumber: String?, captcha: String?, succeed: Callback?, failed: Callback?)

  abstract fun loginByWeixin(succeed: Callback?, failed: Callback?)

  abstract fun logout(succeed: Callback?, failed: Callback?)

  abstract fun pushBondedEmail(callback: Callback?)

  abstract fun pushBondedPhone(callback: Callback?)

  abstract fun pushLogoutForAll(callback: Callback?)

  abstract fun pushLogoutForSingle(callback: Callback?)

  abstract fun pushLogoutForUnion(callback: Callback?)

  abstract fun pushUpdateHeadImg(callback: Callback?)

  abstract fun pushUpdateNickname(callback: Callback?)

  abstract fun pushUpdatePassword(callback: Callback?)

  abstract fun pushUserCenter(callback: Callback?)

  /**
   * url and title are both non-null, so JS must pass both.
   */
  abstract fun pushWebView(url: String, title: String)

  abstract fun sendCodeForPhoneLoginWithPhoneNumber(phoneNumber: String?, succeed: Callback?, failed: Callback?)

}
