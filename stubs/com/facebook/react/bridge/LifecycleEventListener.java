// Stand-in for React Native (react-android 0.74): com.facebook.react.bridge.LifecycleEventListener.
package com.facebook.react.bridge;

public interface LifecycleEventListener {
  void onHostResume();

  void onHostPause();

  void onHostDestroy();
}
