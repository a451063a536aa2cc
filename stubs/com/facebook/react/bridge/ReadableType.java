// Stand-in for React Native (react-android 0.74): com.facebook.react.bridge.ReadableType.
package com.facebook.react.bridge;

public enum ReadableType {
  Null,
  Boolean,
  Number,
  String,
  Map,
  Array,
}
