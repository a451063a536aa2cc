// Stand-in for React Native (react-android 0.74): com.facebook.react.bridge.Arguments.
package com.facebook.react.bridge;

import androidx.annotation.Nullable;
import java.util.List;
import java.util.Map;

public class Arguments {

  private Arguments() {}

  public static WritableMap createMap() {
    return new WritableNativeMap();
  }

  /**
   * A native map of the given values: nested Maps and Lists become native maps and arrays, numbers
   * become Doubles. Values may be null, Boolean, Number, String, Map, List, ReadableMap or
   * ReadableArray.
   */
  public static WritableNativeMap makeNativeMap(@Nullable Map<String, Object> objects) {
    WritableNativeMap map = new WritableNativeMap();
    if (objects != null) {
      for (Map.Entry<String, Object> entry : objects.entrySet()) {
        map.mValues.put(entry.getKey(), toNative(entry.getValue()));
      }
    }
    return map;
  }

  /** A native array of the given values, converted as in makeNativeMap. */
  public static ReadableNativeArray makeNativeArray(@Nullable List<?> objects) {
    ReadableNativeArray array = new ReadableNativeArray();
    if (objects != null) {
      for (Object value : objects) {
        array.mValues.add(toNative(value));
      }
    }
    return array;
  }

  @SuppressWarnings("unchecked")
  private static @Nullable Object toNative(@Nullable Object value) {
    if (value == null
        || value instanceof Boolean
        || value instanceof String
        || value instanceof ReadableMap
        || value instanceof ReadableArray) {
      return value;
    } else if (value instanceof Number) {
      return ((Number) value).doubleValue();
    } else if (value instanceof Map) {
      return makeNativeMap((Map<String, Object>) value);
    } else if (value instanceof List) {
      return makeNativeArray((List<?>) value);
    }
    throw new IllegalArgumentException("Cannot convert " + value.getClass().getName());
  }
}
