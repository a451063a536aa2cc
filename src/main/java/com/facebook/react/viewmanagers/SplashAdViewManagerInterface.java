/*
 * Lists setters applying three props to a view of type T; only timeout is a primitive and cannot
 * be null.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

public interface SplashAdViewManagerInterface<T extends View> {
  void setAdId(T view, @Nullable String value);

  void setTimeout(T view, int value);

  void setStartupType(T view, @Nullable String value);
}
