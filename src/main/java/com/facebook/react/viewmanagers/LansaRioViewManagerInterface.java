/*
 * Lists one setter per prop that a view manager applies to a view of type T. Numeric and boolean
 * props use primitives and so cannot be null, while the map and string props may be.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;

public interface LansaRioViewManagerInterface<T extends View> {
  void setSource(T view, @Nullable ReadableMap value);

  void setSeek(T view, float value);

  void setRepeat(T view, boolean value);

  void setPaused(T view, boolean value);

  void setMuted(T view, boolean value);

  void setLoadDuration(T view, int value);

  void setEnableHttp3(T view, boolean value);

  void setVolume(T view, float value);

  void setRate(T view, float value);

  void setScaingMode(T view, @Nullable String value);

  void setReferrer(T view, @Nullable String value);

  void setTraceId(T view, @Nullable String value);

  void setRotateMode(T view, int value);
}
