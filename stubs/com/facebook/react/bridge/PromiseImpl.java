// Stand-in for React Native (react-android 0.74): com.facebook.react.bridge.PromiseImpl.
package com.facebook.react.bridge;

import androidx.annotation.Nullable;

/**
 * Settles once: resolve invokes the resolve callback with the value; reject invokes the reject
 * callback with a map {code, message}. Later calls do nothing.
 */
public class PromiseImpl implements Promise {

  private static final String DEFAULT_CODE = "EUNSPECIFIED";
  private static final String DEFAULT_MESSAGE = "Error not specified.";

  private @Nullable Callback mResolve;
  private @Nullable Callback mReject;

  public PromiseImpl(@Nullable Callback resolve, @Nullable Callback reject) {
    mResolve = resolve;
    mReject = reject;
  }

  @Override
  public void resolve(@Nullable Object value) {
    Callback resolve = mResolve;
    mResolve = null;
    mReject = null;
    if (resolve != null) {
      resolve.invoke(value);
    }
  }

  @Override
  public void reject(String code, String message) {
    settleRejected(code, message);
  }

  @Override
  public void reject(String code, Throwable throwable) {
    settleRejected(code, throwable == null ? null : throwable.getMessage());
  }

  @Override
  public void reject(Throwable throwable) {
    settleRejected(null, throwable == null ? null : throwable.getMessage());
  }

  /**
   * The error map here holds only code and message; React Native's PromiseImpl also adds userInfo
   * and, from a throwable, a nativeStackAndroid stack trace.
   */
  private void settleRejected(@Nullable String code, @Nullable String message) {
    Callback reject = mReject;
    mResolve = null;
    mReject = null;
    if (reject != null) {
      WritableMap error = new WritableNativeMap();
      error.putString("code", code != null ? code : DEFAULT_CODE);
      error.putString("message", message != null ? message : DEFAULT_MESSAGE);
      reject.invoke(error);
    }
  }
}
