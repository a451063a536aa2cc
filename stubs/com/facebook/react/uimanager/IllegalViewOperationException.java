// Stand-in for React Native (react-android 0.74): com.facebook.react.uimanager.IllegalViewOperationException.
package com.facebook.react.uimanager;

public class IllegalViewOperationException extends RuntimeException {
  public IllegalViewOperationException(String msg) {
    super(msg);
  }
}
