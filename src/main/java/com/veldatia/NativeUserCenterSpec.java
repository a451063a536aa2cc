/*
 * Abstract React Native module contract for user account flows: configuration, login by phone,
 * Weixin or automatically, logout, user info and navigation to account pages. Most results return
 * through success and failure Callbacks, while getUserInfo uses a Promise and pushWebView returns
 * nothing. Each React Native Callback can be invoked at most once, so an implementation reports a
 * single outcome per call.
 */
package com.veldatia;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class NativeUserCenterSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "UserCenter";

  public NativeUserCenterSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }


  @ReactMethod
  @DoNotStrip
  public abstract void autoLogin(Callback success, @Nullable Callback failure);

  @ReactMethod
  @DoNotStrip
  public abstract void configureUserCenter(ReadableMap config);

  @ReactMethod
  @DoNotStrip
  public abstract void getUserInfo(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void loginByPhoneNumber(String phoneNumber, String captcha, Callback success, Callback failure);

  @ReactMethod
  @DoNotStrip
  public abstract void loginByWeixin(Callback success, Callback failure);

  /**
   * Both callbacks may be null, so logout can be called with no way to learn its outcome.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void logout(@Nullable Callback success, @Nullable Callback failure);

  /**
   * Each push method takes only an onGoPage Callback, which can fire once, so it cannot report
   * repeated navigation.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void pushBondedEmail(Callback onGoPage);

  @ReactMethod
  @DoNotStrip
  public abstract void pushBondedPhone(Callback onGoPage);

  @ReactMethod
  @DoNotStrip
  public abstract void pushLogoutForAll(Callback onGoPage);

  @ReactMethod
  @DoNotStrip
  public abstract void pushLogoutForSingle(Callback onGoPage);

  @ReactMethod
  @DoNotStrip
  public abstract void pushLogoutForUnion(Callback onGoPage);

  @ReactMethod
  @DoNotStrip
  public abstract void pushUpdateHeadImg(Callback onGoPage);

  @ReactMethod
  @DoNotStrip
  public abstract void pushUpdateNickname(Callback onGoPage);

  @ReactMethod
  @DoNotStrip
  public abstract void pushUpdatePassword(Callback onGoPage);

  @ReactMethod
  @DoNotStrip
  public abstract void pushUserCenter(Callback onGoPage);

  @ReactMethod
  @DoNotStrip
  public abstract void pushWebView(String url, String title);

  @ReactMethod
  @DoNotStrip
  public abstract void sendCodeForPhoneLoginWithPhoneNumber(String phoneNumber, Callback success, Callback failure);
}
