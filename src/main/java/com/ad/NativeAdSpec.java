/*
 * Declares the calls JavaScript can make on the native module named by getName and leaves every
 * one to a subclass. All but rewardedVideoReady run asynchronously and return nothing. isInit and
 * init reply through their Promise.
 */
package com.ad;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class NativeAdSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "CloudAdManager";

  public NativeAdSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Nonnull
  @Override
  public String getName() {
    return NAME;
  }

  /**
   * A blocking synchronous call: the JavaScript thread waits for the boolean, so a slow
   * implementation stalls JavaScript until it returns.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  @DoNotStrip
  public abstract boolean rewardedVideoReady(String id);

  @ReactMethod
  @DoNotStrip
  public abstract void loadInterstitial(String id);

  @ReactMethod
  @DoNotStrip
  public abstract void loadRewardVideo(String id);

  @ReactMethod
  @DoNotStrip
  public abstract void preloadRewardVideo(String id);

  @ReactMethod
  @DoNotStrip
  public abstract void showRewardVideoAd(String id, boolean clientShow);

  @ReactMethod
  @DoNotStrip
  public abstract void isInit(Promise promise);

  /**
   * id is nullable, so an implementation has to handle a missing value.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void init(@Nullable String id, Promise promise);


}
