/*
 * Lists one setter per prop that a view manager applies to a view of type T; each value is a
 * string and may be null.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

public interface ExpressAdViewManagerInterface<T extends View> {
  void setAdId(T view, @Nullable String value);

  void setBackgroundColor(T view, @Nullable String color);

  void setTitleTextColor(T view, @Nullable String color);

  void setFlipTextColor(T view, @Nullable String color);

  void setSubTitleTextColor(T view, @Nullable String color);
}
