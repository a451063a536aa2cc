// Stand-in for React Native (react-android 0.74): com.facebook.react.bridge.WritableNativeArray.
package com.facebook.react.bridge;

import androidx.annotation.Nullable;

public class WritableNativeArray extends ReadableNativeArray implements WritableArray {

  public WritableNativeArray() {}

  @Override
  public void pushNull() {
    mValues.add(null);
  }

  @Override
  public void pushBoolean(boolean value) {
    mValues.add(value);
  }

  @Override
  public void pushDouble(double value) {
    mValues.add(value);
  }

  @Override
  public void pushInt(int value) {
    mValues.add((double) value);
  }

  @Override
  public void pushString(@Nullable String value) {
    mValues.add(value);
  }

  @Override
  public void pushArray(@Nullable ReadableArray array) {
    mValues.add(array);
  }

  @Override
  public void pushMap(@Nullable ReadableMap map) {
    mValues.add(map);
  }
}
