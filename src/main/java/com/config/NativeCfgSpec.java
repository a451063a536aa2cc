/*
 * Declares the calls JavaScript can make on the native module named by getName; a subclass
 * supplies every implementation. Most are single-value getters that answer through a Promise.
 * printWlbLog and setClipboardString take no Promise, so JavaScript gets no result or error from
 * them.
 */
package com.config;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class NativeCfgSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "Config";

  public NativeCfgSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Nonnull
  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void getWlbAppKey(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getWlbProjectName(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getAccountUcAes(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getAccountUcAesIv(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getAccountMid(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getAccountUckey(Promise promise);

  /**
   * path is nullable, so an implementation needs a behaviour for when no path is passed.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void getFreeDiskStorage(@Nullable String path, Promise promise);

  /**
   * There is no Promise, so the JavaScript side cannot tell whether the call succeeded.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void printWlbLog(String message);

  @ReactMethod
  @DoNotStrip
  public abstract void getWxAppId(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getUmengKey(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getUmMessageSecret(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void setClipboardString(String value);

  @ReactMethod
  @DoNotStrip
  public abstract void getAppChannel(Promise promise);

  /**
   * Version code and version name are separate calls, so getting both costs two round trips across
   * the bridge.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void getAppVersionCode(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getAppVersionName(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getJpushAppKey(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getFeedbackKey(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getFeedbackAppId(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getUpgradeKey(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getApplicationId(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getAllConfig(Promise promise);
}
