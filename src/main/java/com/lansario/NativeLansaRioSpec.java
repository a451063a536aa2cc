/*
 * Declares the calls JavaScript can make on the native module named by getName, all implemented by
 * a subclass. Several take a numeric playerId that tells which instance a call targets.
 */
package com.lansario;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeLansaRioSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "ApsaraPlayerModule";

  public NativeLansaRioSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Nonnull
  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void enableLocalCache(boolean enabled);

  @ReactMethod
  @DoNotStrip
  public abstract void clearCaches();

  /**
   * Reports through two callbacks rather than a Promise. A React Native callback may be invoked
   * only once, so an implementation calls either success or failed, not both.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void load(String url, double playerId, Callback success, Callback failed);

  @ReactMethod
  @DoNotStrip
  public abstract void save(ReadableMap data, double playerId, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void destroy(double playerId);

  @ReactMethod
  @DoNotStrip
  public abstract void goVideoLogPage();


}
