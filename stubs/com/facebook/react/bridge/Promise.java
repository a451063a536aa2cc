// Stand-in for React Native (react-android 0.74): com.facebook.react.bridge.Promise.
package com.facebook.react.bridge;

import androidx.annotation.Nullable;

/**
 * Fewer reject overloads than React Native's Promise.
 */
public interface Promise {
  void resolve(@Nullable Object value);

  void reject(String code, String message);

  void reject(String code, Throwable throwable);

  void reject(Throwable throwable);
}
