/*
 * Declares the calls JavaScript may make on this native module and implements none of them; a
 * subclass supplies every body. React Native finds the module by the name getName returns and
 * sends calls to the methods marked @ReactMethod, with @DoNotStrip keeping them through code
 * shrinking. Calls that take a Promise as their last argument return nothing and report back only
 * through it. Constants seen by JavaScript come only from getTypedExportedConstants.
 */
package cn.velrezo.modules.update;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class NativePushySpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "Pushy";

  public NativePushySpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Nonnull
  @Override
  public String getName() {
    return NAME;
  }

  /**
   * Final, so a subclass cannot bypass it: whatever getTypedExportedConstants returns, null
   * included, is what JavaScript receives as the module's constants.
   */
  @Nullable
  @DoNotStrip
  @Override
  public final Map<String, Object> getConstants() {
    return getTypedExportedConstants();
  }

  public abstract Map<String, Object> getTypedExportedConstants();

  @ReactMethod
  @DoNotStrip
  public abstract void addListener(@Nonnull String eventName);

  /**
   * count arrives as a double because JavaScript numbers cross the bridge as doubles.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void removeListeners(double count);

  @ReactMethod
  @DoNotStrip
  public abstract void downloadPatchFromPackage(@Nonnull ReadableMap parameters, @Nonnull Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void downloadPatchFromPpk(@Nonnull ReadableMap parameters, @Nonnull Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void downloadFullUpdate(@Nonnull ReadableMap parameters, @Nonnull Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void downloadAndInstallApk(@Nonnull ReadableMap parameters, @Nonnull Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void setNeedUpdate(@Nonnull ReadableMap parameters, @Nonnull Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void getLocalHashInfo(@Nonnull String key, @Nonnull Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void setLocalHashInfo(@Nonnull String key, @Nonnull String value, @Nonnull Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void setUuid(@Nonnull String uuid, @Nonnull Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void markSuccess(@Nonnull Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void reloadUpdate(@Nonnull ReadableMap parameters, @Nonnull Promise promise);
}
