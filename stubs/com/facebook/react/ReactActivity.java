// Stand-in for React Native (react-android 0.74): com.facebook.react.ReactActivity.
package com.facebook.react;

import android.app.Application;
import androidx.fragment.app.FragmentActivity;
import com.facebook.react.bridge.ReactContext;

/** Reports its resume, pause and destroy to the app's React context. */
public abstract class ReactActivity extends FragmentActivity {

  /**
   * Unlike React Native's ReactActivity, there is no ReactActivityDelegate or React root view
   * here.
   */
  private ReactContext reactContext() {
    Application application = getApplication();
    if (application instanceof ReactApplication) {
      return ((ReactApplication) application)
          .getReactNativeHost()
          .getReactInstanceManager()
          .getCurrentReactContext();
    }
    return null;
  }

  @Override
  protected void onResume() {
    super.onResume();
    ReactContext context = reactContext();
    if (context != null) {
      context.onHostResume(this);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    ReactContext context = reactContext();
    if (context != null) {
      context.onHostPause();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    ReactContext context = reactContext();
    if (context != null) {
      context.onHostDestroy();
    }
  }
}
