// Stand-in for React Native (react-android 0.74): com.facebook.react.bridge.ReactContextBaseJavaModule.
package com.facebook.react.bridge;

import android.app.Activity;
import androidx.annotation.Nullable;
import java.util.Map;

/**
 * Implements NativeModule directly, whereas React Native's version extends BaseJavaModule.
 */
public abstract class ReactContextBaseJavaModule implements NativeModule {

  private final ReactApplicationContext mReactApplicationContext;

  public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    mReactApplicationContext = reactContext;
  }

  protected final ReactApplicationContext getReactApplicationContext() {
    return mReactApplicationContext;
  }

  protected final @Nullable Activity getCurrentActivity() {
    return mReactApplicationContext.getCurrentActivity();
  }

  public @Nullable Map<String, Object> getConstants() {
    return null;
  }
}
