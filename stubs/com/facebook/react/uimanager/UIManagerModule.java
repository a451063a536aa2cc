// Stand-in for React Native (react-android 0.74): com.facebook.react.uimanager.UIManagerModule.
package com.facebook.react.uimanager;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import androidx.annotation.Nullable;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.uimanager.annotations.ReactProp;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The native module "UIManager". Host side (what JS would do): {@link #createView}, {@link
 * #updateView}, {@link #dispatchViewManagerCommand}; UI blocks run on the main looper.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class UIManagerModule extends ReactContextBaseJavaModule {

  public static final String NAME = "UIManager";

  private final Map<String, ViewManager> mViewManagers;
  private final NativeViewHierarchyManager mNativeViewHierarchyManager =
      new NativeViewHierarchyManager();
  private final Map<Class<?>, Map<String, Method>> mPropSetters = new HashMap<>();

  /** Stand-in only: view managers are looked up by name in this map when views are created. */
  public UIManagerModule(
      ReactApplicationContext reactContext, Map<String, ViewManager> viewManagers) {
    super(reactContext);
    mViewManagers = viewManagers;
  }

  @Override
  public String getName() {
    return NAME;
  }

  /** Runs the block later on the main looper with the views created so far. */
  public void addUIBlock(final UIBlock block) {
    new Handler(Looper.getMainLooper())
        .post(() -> block.execute(mNativeViewHierarchyManager));
  }

  /**
   * Creates a view with the manager named {@code className}, gives it the id {@code tag}, records
   * it under that tag and applies {@code props}.
   */
  public View createView(
      int tag, String className, ThemedReactContext themedContext, @Nullable ReadableMap props) {
    ViewManager manager = mViewManagers.get(className);
    if (manager == null) {
      throw new IllegalViewOperationException("No ViewManager named " + className);
    }
    View view = manager.createViewInstance(themedContext);
    view.setId(tag);
    mNativeViewHierarchyManager.addView(tag, view, manager);
    if (props != null) {
      updateView(tag, props);
    }
    return view;
  }

  /** Calls the manager's @ReactProp setter of each prop that has one; other props are ignored. */
  public void updateView(int tag, ReadableMap props) {
    View view = mNativeViewHierarchyManager.resolveView(tag);
    ViewManager manager = mNativeViewHierarchyManager.resolveViewManager(tag);
    Map<String, Method> setters = propSetters(manager.getClass());
    ReadableMapKeySetIterator keys = props.keySetIterator();
    while (keys.hasNextKey()) {
      String name = keys.nextKey();
      Method setter = setters.get(name);
      if (setter == null) {
        continue;
      }
      Object value;
      try {
        value = propValue(props, name, setter);
      } catch (RuntimeException e) {
        throw new IllegalArgumentException(
            "Error while updating property '" + name + "' of a view managed by: "
                + manager.getName() + ": " + e.getMessage(),
            e);
      }
      try {
        setter.invoke(manager, view, value);
      } catch (InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) {
          throw (RuntimeException) cause;
        }
        if (cause instanceof Error) {
          throw (Error) cause;
        }
        throw new RuntimeException(cause);
      } catch (IllegalAccessException e) {
        throw new RuntimeException(e);
      }
    }
  }

  public void dispatchViewManagerCommand(
      int tag, String command, @Nullable ReadableArray commandArgs) {
    View view = mNativeViewHierarchyManager.resolveView(tag);
    ViewManager manager = mNativeViewHierarchyManager.resolveViewManager(tag);
    manager.receiveCommand(view, command, commandArgs);
  }

  /** The @ReactProp setters (view, value) of a manager class by prop name; subclasses first. */
  private synchronized Map<String, Method> propSetters(Class<?> managerClass) {
    Map<String, Method> setters = mPropSetters.get(managerClass);
    if (setters == null) {
      setters = new HashMap<>();
      for (Class<?> c = managerClass; c != null && c != Object.class; c = c.getSuperclass()) {
        for (Method method : c.getDeclaredMethods()) {
          ReactProp prop = method.getAnnotation(ReactProp.class);
          if (prop == null
              || method.isBridge()
              || method.isSynthetic()
              || method.getParameterTypes().length != 2) {
            continue;
          }
          if (!setters.containsKey(prop.name())) {
            method.setAccessible(true);
            setters.put(prop.name(), method);
          }
        }
      }
      mPropSetters.put(managerClass, setters);
    }
    return setters;
  }

  /** The prop's value as the setter's value parameter type; null uses the annotation's default. */
  private static @Nullable Object propValue(ReadableMap props, String name, Method setter) {
    Class<?> type = setter.getParameterTypes()[1];
    ReactProp prop = setter.getAnnotation(ReactProp.class);
    if (props.getType(name) == ReadableType.Null) {
      if (type == int.class) {
        return prop.defaultInt();
      } else if (type == float.class) {
        return prop.defaultFloat();
      } else if (type == double.class) {
        return 0.0;
      } else if (type == boolean.class) {
        return prop.defaultBoolean();
      }
      return null;
    }
    if (type == String.class) {
      return props.getString(name);
    } else if (type == int.class || type == Integer.class) {
      return (int) props.getDouble(name);
    } else if (type == float.class || type == Float.class) {
      return (float) props.getDouble(name);
    } else if (type == double.class || type == Double.class) {
      return props.getDouble(name);
    } else if (type == boolean.class || type == Boolean.class) {
      return props.getBoolean(name);
    } else if (type == ReadableMap.class) {
      return props.getMap(name);
    } else if (type == ReadableArray.class) {
      return props.getArray(name);
    }
    throw new IllegalArgumentException("Unsupported prop type " + type.getName());
  }
}
