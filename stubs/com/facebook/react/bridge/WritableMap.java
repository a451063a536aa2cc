// Stand-in for React Native (react-android 0.74): com.facebook.react.bridge.WritableMap.
package com.facebook.react.bridge;

import androidx.annotation.Nullable;

/**
 * Lacks putNull, putMap, putArray and merge of React Native's WritableMap.
 */
public interface WritableMap extends ReadableMap {
  void putBoolean(String key, boolean value);

  void putDouble(String key, double value);

  void putInt(String key, int value);

  void putString(String key, @Nullable String value);
}
