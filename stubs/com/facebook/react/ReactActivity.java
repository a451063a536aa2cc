// Stand-in for React Native (react-android 0.74): com.facebook.react.ReactActivity.
package com.facebook.react;

import android.app.Application;
import androidx.fragment.app.FragmentActivity;
import com.facebook.react.bridge.ReactApplicationContext;

/** Reports its resume, pause and destroy to the app's React context. */
public abstract class ReactActivity extends FragmentActivity {

  private ReactApplicationContext reactContext() {
    Application application = getApplication();
    if (application instanceof ReactApplication) {
      return ((ReactApplication) application).getReactNativeHost().getReactContext();
    }
    return null;
  }

  @Override
  protected void onResume() {
    super.onResume();
    ReactApplicationContext context = reactContext();
    if (context != null) {
      context.onHostResume(this);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    ReactApplicationContext context = reactContext();
    if (context != null) {
      context.onHostPause();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    ReactApplicationContext context = reactContext();
    if (context != null) {
      context.onHostDestroy();
    }
  }
}
