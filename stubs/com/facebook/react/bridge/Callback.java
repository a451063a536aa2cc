// Stand-in for React Native (react-android 0.74): com.facebook.react.bridge.Callback.
package com.facebook.react.bridge;

public interface Callback {
  void invoke(Object... args);
}
