/*
 * Declares the two calls JavaScript can make on the native module named by getName; a subclass
 * implements both.
 */
package com.draviren;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;

import javax.annotation.Nonnull;

public abstract class NativeEncryptionSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "Encryption";

  public NativeEncryptionSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Nonnull
  @Override
  public String getName() {
    return NAME;
  }

  /**
   * data, key and iv all arrive as strings and the result comes back only through the Promise. Any
   * binary value therefore has to be in a string encoding that both sides agree on.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void encrypt(String data, String key, String iv, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void decrypt(String data, String key, String iv, Promise promise);
}
