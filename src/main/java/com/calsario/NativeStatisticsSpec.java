/*
 * Abstract React Native module contract for a statistics service covering configuration, event
 * reporting, header info, identifiers and visitor state. Getters such as getAndroidId and
 * getHeaderInfo answer through a Promise, while setters and event calls return nothing to
 * JavaScript. The class holds no state and sets no order between configureStatistics,
 * createHeaderInfo and the getters, so any ordering is up to the subclass.
 */
package com.calsario;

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

public abstract class NativeStatisticsSpec extends ReactContextBaseJavaModule implements TurboModule {
  /**
   * Name JavaScript uses to find this module; it must match the JavaScript side.
   */
  public static final String NAME = "Statistics";

  public NativeStatisticsSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }


  /**
   * config arrives as a ReadableMap built from a JavaScript object.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void configureStatistics(ReadableMap config);

  @ReactMethod
  @DoNotStrip
  public abstract void createHeaderInfo();

  /**
   * eventData crosses as one String, whereas newPropEvent accepts a ReadableMap.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void event(String eventData);

  @ReactMethod
  @DoNotStrip
  public abstract void getAndroidId(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getHeaderInfo(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getOaid(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getWlbUid(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void newPropEvent(ReadableMap event);

  @ReactMethod
  @DoNotStrip
  public abstract void postLaunchingNotification();

  @ReactMethod
  @DoNotStrip
  public abstract void setLogEnabled(boolean enable);

  /**
   * callback may be null when JS passes none, and a React Native Callback may be invoked at most
   * once, so repeated results need another channel.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void setOaidSucceedCallback(@Nullable Callback callback);

  @ReactMethod
  @DoNotStrip
  public abstract void setPassId(String passId);

  @ReactMethod
  @DoNotStrip
  public abstract void setVisitor(boolean isVisitor);

  @ReactMethod
  @DoNotStrip
  public abstract void startTransparentActivity();

  /**
   * Answers through promise because asynchronous React methods return void.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void uuidString(Promise promise);
}
