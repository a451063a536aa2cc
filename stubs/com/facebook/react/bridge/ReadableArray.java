// Stand-in for React Native (react-android 0.74): com.facebook.react.bridge.ReadableArray.
package com.facebook.react.bridge;

import java.util.ArrayList;

/**
 * Lacks React Native's isNull and getDynamic.
 */
public interface ReadableArray {
  int size();

  ReadableArray getArray(int index);

  boolean getBoolean(int index);

  double getDouble(int index);

  int getInt(int index);

  ReadableMap getMap(int index);

  String getString(int index);

  ReadableType getType(int index);

  ArrayList<Object> toArrayList();
}
