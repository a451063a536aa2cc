/*
 * Abstract React Native module contract for authorization, platform registration, SDK setup and
 * sharing; a subclass implements every method and JavaScript reaches it under NAME. Methods taking
 * a Promise report their outcome asynchronously, and the rest return nothing to JavaScript.
 */
package com.brinetec;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeShareSdkSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "ShareSdk";

  public NativeShareSdkSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }


  /**
   * platform is a double because JavaScript numbers cross the bridge as doubles, and the promise
   * can be resolved or rejected only once.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void authorize(double platform, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void cancelAuthorize(double platform);

  @ReactMethod
  @DoNotStrip
  public abstract void configShare();

  @ReactMethod
  @DoNotStrip
  public abstract void initSDK();

  /**
   * appIds arrives as a ReadableMap built from a JavaScript object.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void registPlatforms(ReadableMap appIds);

  @ReactMethod
  @DoNotStrip
  public abstract void share(double platform, ReadableMap params, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void uploadPrivacyPermissionStatus();
}
