// Stand-in for React Native (react-android 0.74): com.facebook.react.BaseReactPackage.
package com.facebook.react;

import androidx.annotation.Nullable;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfo;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.uimanager.ViewManager;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseReactPackage implements ReactPackage {

  public abstract @Nullable NativeModule getModule(
      String name, ReactApplicationContext reactContext);

  public abstract ReactModuleInfoProvider getReactModuleInfoProvider();

  /** One module per info from the provider, asked for by the info's name; null answers are left out. */
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    List<NativeModule> modules = new ArrayList<>();
    for (ReactModuleInfo info : getReactModuleInfoProvider().getReactModuleInfos().values()) {
      NativeModule module = getModule(info.name(), reactContext);
      if (module != null) {
        modules.add(module);
      }
    }
    return modules;
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    // Always empty here; React Native's BaseReactPackage builds view managers from its overridable
    // getViewManagers hook.
    return new ArrayList<>();
  }
}
