// Stand-in for React Native (react-android 0.74): com.facebook.react.uimanager.events.RCTEventEmitter.
package com.facebook.react.uimanager.events;

import androidx.annotation.Nullable;
import com.facebook.react.bridge.WritableMap;

/**
 * Lacks React Native's receiveTouches.
 */
public interface RCTEventEmitter {
  void receiveEvent(int targetTag, String eventName, @Nullable WritableMap event);
}
