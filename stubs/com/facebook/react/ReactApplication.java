// Stand-in for React Native (react-android 0.74): com.facebook.react.ReactApplication.
package com.facebook.react;

public interface ReactApplication {
  ReactNativeHost getReactNativeHost();
}
