/*
 * Declares the single prop setter a view manager implements; it receives the prop as a nullable
 * map.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableMap;

public interface DrawVideoAdViewManagerInterface<T extends View> {
  void setAdSource(T view, @Nullable ReadableMap value);
}
