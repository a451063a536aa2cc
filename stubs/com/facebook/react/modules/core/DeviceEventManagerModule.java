// Stand-in for React Native (react-android 0.74): com.facebook.react.modules.core.DeviceEventManagerModule.
package com.facebook.react.modules.core;

/** Only the JS module interface; get it through ReactContext.getJSModule. */
public class DeviceEventManagerModule {

  private DeviceEventManagerModule() {}

  public interface RCTDeviceEventEmitter {
    void emit(String eventName, Object data);
  }
}
