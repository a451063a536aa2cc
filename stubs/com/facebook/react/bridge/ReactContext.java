// Stand-in for React Native (react-android 0.74): com.facebook.react.bridge.ReactContext.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import androidx.annotation.Nullable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds the native modules, the current activity and the lifecycle listeners. There is no JS
 * engine: calls made through {@link #getJSModule} are recorded as {@link JSCall}s (stand-in only).
 */
public class ReactContext extends ContextWrapper {

  /** Stand-in only: one call made on a JS module interface. */
  public static final class JSCall {
    /** Simple name of the JS module interface, e.g. "RCTDeviceEventEmitter". */
    public final String module;

    public final String method;
    public final List<Object> args;

    public JSCall(String module, String method, List<Object> args) {
      this.module = module;
      this.method = method;
      this.args = args;
    }

    @Override
    public String toString() {
      return module + "." + method + args;
    }
  }

  /** Stand-in only: told about every JS call as it is made. */
  public interface JSCallListener {
    void onJSCall(JSCall call);
  }

  private final Map<String, NativeModule> mNativeModules = new LinkedHashMap<>();
  private final CopyOnWriteArraySet<LifecycleEventListener> mLifecycleEventListeners =
      new CopyOnWriteArraySet<>();
  private final List<JSCall> mJSCalls = new ArrayList<>();
  private volatile @Nullable JSCallListener mJSCallListener;
  private volatile @Nullable Activity mCurrentActivity;
  private volatile boolean mResumed;

  public ReactContext(Context base) {
    super(base);
  }

  /** A proxy of the interface whose every call is recorded and handed to the listener. */
  public <T> T getJSModule(Class<T> jsInterface) {
    final String module = jsInterface.getSimpleName();
    InvocationHandler handler =
        (Object proxy, Method method, Object[] args) -> {
          if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
              case "equals":
                return proxy == args[0];
              case "hashCode":
                return System.identityHashCode(proxy);
              default:
                return "JSModule(" + module + ")";
            }
          }
          List<Object> argList =
              args == null
                  ? Collections.emptyList()
                  : Collections.unmodifiableList(new ArrayList<>(Arrays.asList(args)));
          recordJSCall(new JSCall(module, method.getName(), argList));
          return null;
        };
    return jsInterface.cast(
        Proxy.newProxyInstance(
            jsInterface.getClassLoader(), new Class<?>[] {jsInterface}, handler));
  }

  private void recordJSCall(JSCall call) {
    synchronized (mJSCalls) {
      mJSCalls.add(call);
    }
    JSCallListener listener = mJSCallListener;
    if (listener != null) {
      listener.onJSCall(call);
    }
  }

  /** Stand-in only: a copy of the JS calls recorded so far, oldest first. */
  public List<JSCall> getJSCalls() {
    synchronized (mJSCalls) {
      return new ArrayList<>(mJSCalls);
    }
  }

  /** Stand-in only: the listener told about each later JS call (null to remove it). */
  public void setJSCallListener(@Nullable JSCallListener listener) {
    mJSCallListener = listener;
  }

  /** Stand-in only: makes a module reachable through getNativeModule, replacing one of the same name. */
  public void registerNativeModule(NativeModule module) {
    synchronized (mNativeModules) {
      mNativeModules.put(module.getName(), module);
    }
  }

  @Nullable
  public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
    synchronized (mNativeModules) {
      for (NativeModule module : mNativeModules.values()) {
        if (nativeModuleInterface.isInstance(module)) {
          return nativeModuleInterface.cast(module);
        }
      }
    }
    return null;
  }

  public @Nullable NativeModule getNativeModule(String moduleName) {
    synchronized (mNativeModules) {
      return mNativeModules.get(moduleName);
    }
  }

  /** A listener added while the host is resumed gets onHostResume at once, as in React Native. */
  public void addLifecycleEventListener(LifecycleEventListener listener) {
    mLifecycleEventListeners.add(listener);
    if (mResumed) {
      listener.onHostResume();
    }
  }

  public @Nullable Activity getCurrentActivity() {
    return mCurrentActivity;
  }

  /** Host side: the activity became visible; it becomes the current activity. */
  public void onHostResume(@Nullable Activity activity) {
    mCurrentActivity = activity;
    mResumed = true;
    for (LifecycleEventListener listener : mLifecycleEventListeners) {
      listener.onHostResume();
    }
  }

  public void onHostPause() {
    mResumed = false;
    for (LifecycleEventListener listener : mLifecycleEventListeners) {
      listener.onHostPause();
    }
  }

  /** Host side: the activity is gone; the current activity is cleared. */
  public void onHostDestroy() {
    mResumed = false;
    for (LifecycleEventListener listener : mLifecycleEventListeners) {
      listener.onHostDestroy();
    }
    mCurrentActivity = null;
  }
}
