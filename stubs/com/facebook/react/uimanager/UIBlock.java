// Stand-in for React Native (react-android 0.74): com.facebook.react.uimanager.UIBlock.
package com.facebook.react.uimanager;

public interface UIBlock {
  void execute(NativeViewHierarchyManager nativeViewHierarchyManager);
}
