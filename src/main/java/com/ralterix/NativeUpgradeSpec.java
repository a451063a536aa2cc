/*
 * Abstract React Native module contract for update checks: configuration, logging and two check
 * calls. Only onlyCheckUpdate answers JavaScript, through a Promise; checkUpdate returns nothing
 * and takes a force flag.
 */
package com.ralterix;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeUpgradeSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "Upgrade";

  public NativeUpgradeSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  @Nonnull
  public String getName() {
    return NAME;
  }


  /**
   * isForceUpdate is a plain boolean from JavaScript, and the outcome is not reported back through
   * this call.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void checkUpdate(boolean isForceUpdate);

  @ReactMethod
  @DoNotStrip
  public abstract void configUpgrade(String setting);

  @ReactMethod
  @DoNotStrip
  public abstract void onlyCheckUpdate(Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void setLogEnabled(boolean isLogEnabled);
}
