/*
 * Abstract React Native module contract for activate and deactivate calls; subclasses supply the
 * behaviour, and JavaScript finds the module under the name getName returns.
 */
package com.braritra.keepawake;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeKCKeepAwakeSpec extends ReactContextBaseJavaModule implements TurboModule {
  /**
   * Registered module name; JavaScript callers must use this exact string.
   */
  public static final String NAME = "ReactNativeKCKeepAwake";

  public NativeKCKeepAwakeSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }


  @ReactMethod
  @DoNotStrip
  public abstract void activate();

  @ReactMethod
  @DoNotStrip
  public abstract void deactivate();
}
