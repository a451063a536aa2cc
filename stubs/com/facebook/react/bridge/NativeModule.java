// Stand-in for React Native (react-android 0.74): com.facebook.react.bridge.NativeModule.
package com.facebook.react.bridge;

public interface NativeModule {
  String getName();
}
