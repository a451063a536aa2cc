// Stand-in for React Native (react-android 0.74): com.facebook.react.bridge.ReadableMapKeySetIterator.
package com.facebook.react.bridge;

public interface ReadableMapKeySetIterator {
  boolean hasNextKey();

  String nextKey();
}
