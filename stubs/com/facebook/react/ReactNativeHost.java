// Stand-in for React Native (react-android 0.74): com.facebook.react.ReactNativeHost.
package com.facebook.react;

import android.app.Application;
import androidx.annotation.Nullable;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the app's React context once: a UIManagerModule first, then every package's native
 * modules, and keeps every package's view managers by name.
 */
public abstract class ReactNativeHost {

  private final Application mApplication;
  private final Map<String, ViewManager> mViewManagers = new LinkedHashMap<>();
  private @Nullable ReactInstanceManager mReactInstanceManager;

  protected ReactNativeHost(Application application) {
    mApplication = application;
  }

  protected abstract List<ReactPackage> getPackages();

  public synchronized ReactInstanceManager getReactInstanceManager() {
    if (mReactInstanceManager == null) {
      ReactApplicationContext context = new ReactApplicationContext(mApplication);
      context.registerNativeModule(new UIManagerModule(context, mViewManagers));
      for (ReactPackage reactPackage : getPackages()) {
        for (NativeModule module : reactPackage.createNativeModules(context)) {
          context.registerNativeModule(module);
        }
        for (ViewManager manager : reactPackage.createViewManagers(context)) {
          mViewManagers.put(manager.getName(), manager);
        }
      }
      mReactInstanceManager = new ReactInstanceManager(context);
    }
    return mReactInstanceManager;
  }

  /** The view managers of all packages by name (builds the context if needed). */
  public Map<String, ViewManager> getViewManagers() {
    getReactInstanceManager();
    return Collections.unmodifiableMap(mViewManagers);
  }
}
