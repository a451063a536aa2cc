// Stand-in for React Native (react-android 0.74): com.facebook.react.uimanager.NativeViewHierarchyManager.
package com.facebook.react.uimanager;

import android.view.View;
import java.util.HashMap;
import java.util.Map;

/** The views UIManagerModule created, by tag, with the manager of each. */
public class NativeViewHierarchyManager {

  private final Map<Integer, View> mTagsToViews = new HashMap<>();
  private final Map<Integer, ViewManager> mTagsToViewManagers = new HashMap<>();

  /**
   * Takes no ViewManagerRegistry, unlike React Native's constructor.
   */
  NativeViewHierarchyManager() {}

  public synchronized View resolveView(int tag) {
    View view = mTagsToViews.get(tag);
    if (view == null) {
      throw new IllegalViewOperationException("No view with tag " + tag);
    }
    return view;
  }

  public synchronized ViewManager resolveViewManager(int tag) {
    ViewManager manager = mTagsToViewManagers.get(tag);
    if (manager == null) {
      throw new IllegalViewOperationException("No view manager for tag " + tag);
    }
    return manager;
  }

  synchronized void addView(int tag, View view, ViewManager manager) {
    mTagsToViews.put(tag, view);
    mTagsToViewManagers.put(tag, manager);
  }
}
