// Stand-in for React Native (react-android 0.74): com.facebook.react.bridge.WritableNativeMap.
package com.facebook.react.bridge;

import androidx.annotation.Nullable;

public class WritableNativeMap extends ReadableNativeMap implements WritableMap {

  /**
   * Creates no native peer, unlike React Native's constructor.
   */
  public WritableNativeMap() {}

  @Override
  public void putBoolean(String key, boolean value) {
    mValues.put(key, value);
  }

  @Override
  public void putDouble(String key, double value) {
    mValues.put(key, value);
  }

  @Override
  public void putInt(String key, int value) {
    mValues.put(key, (double) value);
  }

  @Override
  public void putString(String key, @Nullable String value) {
    mValues.put(key, value);
  }
}
