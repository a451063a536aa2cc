// Stand-in for React Native (react-android 0.74): com.facebook.react.uimanager.ViewManager.
package com.facebook.react.uimanager;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.facebook.react.bridge.ReadableArray;
import java.util.Map;

/** Views are created, updated and commanded through UIManagerModule. */
public abstract class ViewManager<T extends View, C> {

  public abstract String getName();

  protected abstract T createViewInstance(@NonNull ThemedReactContext reactContext);

  public void onDropViewInstance(@NonNull T view) {}

  public @Nullable Map<String, Integer> getCommandsMap() {
    return null;
  }

  public void receiveCommand(@NonNull T root, String commandId, @Nullable ReadableArray args) {}

  public @Nullable Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    return null;
  }
}
