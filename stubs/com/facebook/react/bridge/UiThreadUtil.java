// Stand-in for React Native (react-android 0.74): com.facebook.react.bridge.UiThreadUtil.
package com.facebook.react.bridge;

import android.os.Handler;
import android.os.Looper;

public class UiThreadUtil {

  private UiThreadUtil() {}

  /** Always posts to the main looper, even from the UI thread. */
  public static boolean runOnUiThread(Runnable runnable) {
    return new Handler(Looper.getMainLooper()).post(runnable);
  }
}
