// Stand-in for React Native (react-android 0.74): com.facebook.react.turbomodule.core.interfaces.TurboModule.
package com.facebook.react.turbomodule.core.interfaces;

public interface TurboModule {}
