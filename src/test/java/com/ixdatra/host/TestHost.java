package com.ixdatra.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.ixdatra.MainActivity;
import com.ixdatra.MainApplication;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Does React Native's part for tests and the host example: starts MainApplication's React
 * context and MainActivity (which makes itself the current activity), and reaches the modules
 * and view managers that MainApplication's packages register.
 */
public final class TestHost {
  public final MainApplication application;
  public final ReactApplicationContext context;
  public final ActivityController<MainActivity> controller;
  public final MainActivity activity;

  private TestHost(boolean withActivity) {
    application = (MainApplication) RuntimeEnvironment.getApplication();
    context = (ReactApplicationContext)
        application.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    controller = withActivity ? Robolectric.buildActivity(MainActivity.class).setup() : null;
    activity = withActivity ? controller.get() : null;
  }

  /** The app with MainActivity resumed. */
  public static TestHost start() {
    return new TestHost(true);
  }

  /** The app's React context with no activity. */
  public static TestHost startWithoutActivity() {
    return new TestHost(false);
  }

  @SuppressWarnings("unchecked")
  public <T extends NativeModule> T module(String name) {
    T module = (T) context.getNativeModule(name);
    if (module == null) throw new AssertionError("no native module " + name);
    return module;
  }

  /**
   * Creates a view through its manager with the given props and, as React Native mounts it, adds
   * it to MainActivity's content (if there is an activity).
   */
  public View createView(int tag, String manager, Map<String, Object> props) {
    ThemedReactContext themed =
        new ThemedReactContext(context, activity != null ? activity : context);
    View view = uiManager().createView(tag, manager, themed, Arguments.makeNativeMap(props));
    if (activity != null) ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
    return view;
  }

  public void command(int tag, String command) {
    uiManager().dispatchViewManagerCommand(tag, command, Arguments.makeNativeArray(null));
  }

  public UIManagerModule uiManager() {
    return context.getNativeModule(UIManagerModule.class);
  }

  /** The JS calls of one method name, e.g. "emit" or "receiveEvent". */
  public List<ReactContext.JSCall> jsCalls(String method) {
    List<ReactContext.JSCall> calls = new ArrayList<>();
    for (ReactContext.JSCall call : context.getJSCalls()) {
      if (call.method.equals(method)) calls.add(call);
    }
    return calls;
  }

  /** Runs what was posted to the main looper. */
  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** A promise that keeps how it settled. */
  public static final class RecordingPromise implements Promise {
    public boolean resolved;
    public boolean rejected;
    public Object value;
    public String code;
    public String message;
    public int settleCount;

    @Override
    public void resolve(Object value) {
      settleCount++;
      resolved = true;
      this.value = value;
    }

    @Override
    public void reject(String code, String message) {
      settleCount++;
      rejected = true;
      this.code = code;
      this.message = message;
    }

    @Override
    public void reject(String code, Throwable throwable) {
      reject(code, throwable == null ? null : throwable.getMessage());
    }

    @Override
    public void reject(Throwable throwable) {
      reject(null, throwable);
    }
  }
}
