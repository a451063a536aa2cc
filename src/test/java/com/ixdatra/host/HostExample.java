/*
 * Each entry of the call file is either an install, a view creation or a module method call, and
 * runs in file order. Every entry reserves a slot in results that a resolved promise or a return
 * value fills, and a later argument "$n" stands for entry n's result. After each entry the loop
 * idles and shows the device, advances the clock by the wait, then shows the device again so
 * delayed activities, toasts and dialogs also appear. The toasts and dialogs counters remember
 * what was already printed, so each is printed once.
 */
package com.ixdatra.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host example: does React Native's part under Robolectric, run through JUnitCore (see the
 * README). With -Dhost.input=calls.json it performs the JS-side calls of that file against the
 * modules and view managers of MainApplication's packages and prints every promise result,
 * callback call and event sent to JS. After each call it lets the main looper's clock run for
 * -Dhost.wait ms, starts the activities the code started and prints the toasts and dialogs shown
 * (the device's part). With -Dhost.screen=activity.Class -Dhost.png=out.png it opens that screen
 * and saves a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostExample {

  /**
   * One slot per input entry, at the entry's position; null until a promise resolves or the method
   * returns a value.
   */
  private final List<Object> results = new ArrayList<>();
  /**
   * Controllers of every activity the code started, kept for the whole run.
   */
  private final List<ActivityController<?>> started = new ArrayList<>();
  /**
   * How many toasts and dialogs were already printed.
   */
  private int toasts;
  private int dialogs;

  @Test
  public void run() throws Exception {
    String screen = System.getProperty("host.screen");
    // Screen mode draws the screen and skips the call file.
    if (screen != null) {
      saveScreen(Class.forName(screen).asSubclass(Activity.class), System.getProperty("host.png", "screen.png"));
      return;
    }
    TestHost host = TestHost.start();
    System.out.println("packages: " + host.application.getPackages().size()
        + ", view managers: " + host.application.getReactNativeHost().getViewManagers().keySet());
    // Every call the modules make to JS is printed as an event.
    host.context.setJSCallListener(call -> System.out.println("event   " + call));
    List<?> calls;
    try (Reader reader = new FileReader(System.getProperty("host.input", "examples/encryption.json"))) {
      // Gson reads JSON objects as maps and every number as a Double, which convert narrows later.
      calls = new Gson().fromJson(reader, List.class);
    }
    // Default wait: 6000 ms.
    long wait = Long.getLong("host.wait", 6000);
    for (Object item : calls) {
      @SuppressWarnings("unchecked") Map<String, Object> call = (Map<String, Object>) item;
      int index = results.size();
      // The slot is reserved before running, so "$n" lines up with entry n even when that entry
      // yields nothing.
      results.add(null);
      if (call.containsKey("install")) {
        install(host, (String) call.get("install"));
      } else if (call.containsKey("view")) {
        runView(host, call);
      } else {
        runMethod(host, call, index);
      }
      TestHost.idle();
      showDevice(host);
      // Idled and shown once before this wait and once after it, so work posted with a delay is
      // caught too.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
      showDevice(host);
    }
  }

  /** Puts an app (a package name) on the device. */
  private static void install(TestHost host, String packageName) {
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    shadowOf(host.application.getPackageManager()).installPackage(info);
    System.out.println("install " + packageName);
  }

  /** Starts the activities the code started, through to resumed; prints new toasts and dialogs. */
  private void showDevice(TestHost host) throws ClassNotFoundException {
    Intent intent;
    // Drains every pending start, building each activity through resume.
    while ((intent = shadowOf(host.application).getNextStartedActivity()) != null) {
      Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      System.out.println(("started " + type.getName() + " " + brief(intent)).trim());
      started.add(Robolectric.buildActivity(type, intent).setup());
    }
    List<Toast> shownToasts = shadowOf(host.application).getShownToasts();
    // Continues from the last printed count, so only new toasts are printed.
    for (; toasts < shownToasts.size(); toasts++) {
      System.out.println("toast   " + ReflectionHelpers.getField(Shadow.extract(shownToasts.get(toasts)), "text"));
    }
    List<Dialog> shownDialogs = ShadowDialog.getShownDialogs();
    for (; dialogs < shownDialogs.size(); dialogs++) {
      Dialog dialog = shownDialogs.get(dialogs);
      List<CharSequence> buttons = new ArrayList<>();
      CharSequence message = null;
      if (dialog instanceof AlertDialog) {
        message = shadowOf((AlertDialog) dialog).getMessage();
        // Only buttons the dialog shows are listed.
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
          Button button = ((AlertDialog) dialog).getButton(which);
          if (button != null && button.getVisibility() == View.VISIBLE) buttons.add(button.getText());
        }
      }
      System.out.println("dialog  " + shadowOf(dialog).getTitle() + ": " + (TextUtils.isEmpty(message) ? "" : message + " ") + buttons);
    }
  }

  /** The intent's data, or its extras, cut short. */
  private static String brief(Intent intent) {
    String text = intent.getDataString();
    // Falls back to the extras, or to an empty string when there are none.
    if (text == null) text = intent.getExtras() == null ? "" : intent.getExtras().toString();
    // A 150-character text is cut to its first 100 characters plus "...".
    return text.length() > 100 ? text.substring(0, 100) + "..." : text;
  }

  @SuppressWarnings("unchecked")
  private void runView(TestHost host, Map<String, Object> call) {
    // Tag defaults to 1; Gson gives doubles, hence Number.intValue.
    int tag = ((Number) call.getOrDefault("tag", 1.0)).intValue();
    Map<String, Object> props = (Map<String, Object>) call.get("props");
    host.createView(tag, (String) call.get("view"), props);
    System.out.println("view    " + call.get("view") + " #" + tag + " " + props);
    // The command runs after the view exists.
    if (call.get("command") != null) host.command(tag, (String) call.get("command"));
  }

  @SuppressWarnings("unchecked")
  private void runMethod(TestHost host, Map<String, Object> call, int index) throws Exception {
    String name = call.get("module") + "." + call.get("method");
    NativeModule module = host.module((String) call.get("module"));
    Method method = null;
    // If several @ReactMethod methods share the name, the one seen last is used.
    for (Method m : module.getClass().getMethods()) {
      if (m.getName().equals(call.get("method")) && m.isAnnotationPresent(ReactMethod.class)) method = m;
    }
    if (method == null) throw new IllegalArgumentException("no @ReactMethod " + name);
    List<Object> given = call.get("args") == null ? new ArrayList<>() : (List<Object>) call.get("args");
    Class<?>[] types = method.getParameterTypes();
    Object[] args = new Object[types.length];
    int next = 0;
    // Promise parameters take no JSON argument; a Callback takes a printing callback when its
    // argument is absent or null, using up a null one; others take the next argument. For (String,
    // Callback, Promise) with args ["a"]: "a", a printing callback, a printing promise.
    for (int i = 0; i < types.length; i++) {
      if (types[i] == Promise.class) {
        // A resolve fills this entry's slot for later "$n" references; a reject is only printed.
        args[i] = new PromiseImpl(
            value -> { results.set(index, value[0]); System.out.println("resolve " + name + " -> " + value[0]); },
            error -> System.out.println("reject  " + name + " -> " + error[0]));
      } else if (types[i] == Callback.class && !(next < given.size() && given.get(next) != null)) {
        final int position = i;
        args[i] = (Callback) values -> System.out.println("callback " + name + "#" + position + " " + Arrays.toString(values));
        if (next < given.size()) next++;
      } else {
        args[i] = convert(next < given.size() ? given.get(next) : null, types[i]);
        next++;
      }
    }
    Object returned = method.invoke(module, args);
    if (method.getReturnType() != void.class) {
      // A return value also fills the slot.
      results.set(index, returned);
      System.out.println("return  " + name + " -> " + returned);
    }
  }

  @SuppressWarnings("unchecked")
  private Object convert(Object value, Class<?> type) {
    // "$2" is replaced by the result of entry 2.
    if (value instanceof String && ((String) value).matches("\\$\\d+")) {
      value = results.get(Integer.parseInt(((String) value).substring(1)));
    }
    // A missing value becomes false for boolean, 0 of the type for other primitives (via convert
    // of 0.0), and null for objects.
    if (value == null) return type == boolean.class ? false : type.isPrimitive() ? convert(0.0, type) : null;
    // Gson numbers are Doubles, so they are narrowed: 3.0 becomes int 3.
    if (type == int.class || type == Integer.class) return ((Number) value).intValue();
    if (type == double.class || type == Double.class) return ((Number) value).doubleValue();
    if (type == float.class || type == Float.class) return ((Number) value).floatValue();
    if (type == long.class || type == Long.class) return ((Number) value).longValue();
    if (type == ReadableMap.class) return Arguments.makeNativeMap((Map<String, Object>) value);
    if (type == ReadableArray.class) return Arguments.makeNativeArray((List<?>) value);
    // Any value turns into text here: the number 12 arrives as 12.0 and becomes "12.0".
    if (type == String.class) return String.valueOf(value);
    return value;
  }

  private static void saveScreen(Class<? extends Activity> screen, String png) throws Exception {
    Activity activity = Robolectric.buildActivity(screen).setup().get();
    TestHost.idle();
    View root = activity.getWindow().getDecorView();
    // Drawable state animations are put at their end so the picture shows the settled look.
    root.jumpDrawablesToCurrentState();
    Bitmap bitmap = Bitmap.createBitmap(
        Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("saved " + png + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
  }
}
