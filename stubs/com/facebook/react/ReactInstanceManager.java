// Stand-in for React Native (react-android 0.74): com.facebook.react.ReactInstanceManager.
package com.facebook.react;

import androidx.annotation.Nullable;
import com.facebook.react.bridge.ReactContext;

/** Hands out the React context that the app's ReactNativeHost built. */
public class ReactInstanceManager {

  private final ReactContext mCurrentReactContext;

  ReactInstanceManager(ReactContext reactContext) {
    mCurrentReactContext = reactContext;
  }

  public @Nullable ReactContext getCurrentReactContext() {
    return mCurrentReactContext;
  }
}
