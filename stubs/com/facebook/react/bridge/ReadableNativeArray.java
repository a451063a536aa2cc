// Stand-in for React Native (react-android 0.74): com.facebook.react.bridge.ReadableNativeArray.
package com.facebook.react.bridge;

import androidx.annotation.Nullable;
import java.util.ArrayList;

/** An array held in Java; values as in ReadableNativeMap. toString() gives JSON. */
public class ReadableNativeArray implements ReadableArray {

  /**
   * Values live in this Java list, whereas React Native's ReadableNativeArray reads them from a
   * native peer.
   */
  final ArrayList<Object> mValues = new ArrayList<>();

  /**
   * Takes no HybridData, unlike React Native's constructor, so no native peer exists.
   */
  protected ReadableNativeArray() {}

  private @Nullable <T> T nullable(int index, Class<T> type) {
    Object value = mValues.get(index);
    if (value == null) {
      return null;
    }
    if (!type.isInstance(value)) {
      throw new ClassCastException(
          "Value at " + index + " is " + getType(index) + ", not " + type.getSimpleName());
    }
    return type.cast(value);
  }

  private <T> T nonNull(int index, Class<T> type) {
    T value = nullable(index, type);
    if (value == null) {
      throw new IllegalArgumentException("No value at " + index);
    }
    return value;
  }

  @Override
  public int size() {
    return mValues.size();
  }

  @Override
  public ReadableArray getArray(int index) {
    return nullable(index, ReadableArray.class);
  }

  @Override
  public boolean getBoolean(int index) {
    return nonNull(index, Boolean.class);
  }

  @Override
  public double getDouble(int index) {
    return nonNull(index, Number.class).doubleValue();
  }

  @Override
  public int getInt(int index) {
    return (int) getDouble(index);
  }

  @Override
  public ReadableMap getMap(int index) {
    return nullable(index, ReadableMap.class);
  }

  @Override
  public String getString(int index) {
    return nullable(index, String.class);
  }

  @Override
  public ReadableType getType(int index) {
    return ReadableNativeMap.typeOf(mValues.get(index));
  }

  /** A copy with nested maps and arrays turned into HashMaps and ArrayLists. */
  @Override
  public ArrayList<Object> toArrayList() {
    ArrayList<Object> result = new ArrayList<>();
    for (Object value : mValues) {
      result.add(ReadableNativeMap.toJava(value));
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder out = new StringBuilder();
    ReadableNativeMap.appendJson(out, this);
    return out.toString();
  }
}
