/*
 * Declares the calls JavaScript can make on the native module named by getName, all implemented by
 * a subclass. Only inAppPurchase and checkRotationLock take a Promise. The rest return nothing and
 * report no outcome to JavaScript.
 */
package com.config;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeToolSpec extends ReactContextBaseJavaModule implements TurboModule {
  public final static String NAME = "Tool";

  public NativeToolSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Nonnull
  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void inAppPurchase(String productId, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void exitApp();

  @ReactMethod
  @DoNotStrip
  public abstract void disableRecordScreen();

  @ReactMethod
  @DoNotStrip
  public abstract void enableRecordScreen();

  /**
   * All four values arrive as doubles because JavaScript numbers cross the bridge that way; any
   * conversion to ints or pixels is left to the implementation.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void setBackground(double startX, double startY, double sizeX, double sizeY);

  @ReactMethod
  @DoNotStrip
  public abstract void verifySuccess();

  @ReactMethod
  @DoNotStrip
  public abstract void checkRotationLock(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void saveHeader(String value);

  @ReactMethod
  @DoNotStrip
  public abstract void vibrate();
}
