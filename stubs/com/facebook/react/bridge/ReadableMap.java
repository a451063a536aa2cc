// Stand-in for React Native (react-android 0.74): com.facebook.react.bridge.ReadableMap.
package com.facebook.react.bridge;

import androidx.annotation.Nullable;
import java.util.HashMap;

/**
 * Lacks React Native's hasKey, isNull and getDynamic.
 */
public interface ReadableMap {
  @Nullable
  ReadableArray getArray(String name);

  boolean getBoolean(String name);

  double getDouble(String name);

  int getInt(String name);

  @Nullable
  ReadableMap getMap(String name);

  String getString(String name);

  ReadableType getType(String name);

  ReadableMapKeySetIterator keySetIterator();

  HashMap<String, Object> toHashMap();
}
