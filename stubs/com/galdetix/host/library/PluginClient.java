// Stand-in for the plugin host library (com.galdetix.host.library): installs one plugin and
// passes bridge objects between host and plugin. There is no plugin file to download here: a
// plugin is installed from the class path, its entry being "<package name>.Plugin".
package com.galdetix.host.library;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.util.HashMap;
import java.util.Map;

public final class PluginClient {
  public static final int ERROR_PLUGIN_NOT_FOUND = -1;

  private final Application application;
  private final Project project;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Map<String, Object> hostBridges = new HashMap<>();
  private OnStatisticListener statisticListener;
  private boolean usePackageCache;
  private long lastUpdateCheck = -1;
  private PluginEntry plugin;

  PluginClient(Application application, Project project) {
    this.application = application;
    this.project = project;
  }

  public void setOnStatisticListener(OnStatisticListener listener) {
    statisticListener = listener;
  }

  public void setUsePackageCache(boolean use) {
    usePackageCache = use;
  }

  public void clearPackageCache() {
    PluginManager.sPackageCache.remove(project.getPackageName());
    report("clear_package_cache");
  }

  /** A class-path plugin has no compiled dex to clear. */
  public void clearODex() {
    report("clear_odex");
  }

  /** Installs on the main thread later: onSuccess then onReady, or onFailed. */
  public void installFaster(InstallCallback callback) {
    handler.post(() -> install(callback));
  }

  private void install(InstallCallback callback) {
    String packageName = project.getPackageName();
    report("install_start");
    PluginEntry entry = usePackageCache ? PluginManager.sPackageCache.get(packageName) : null;
    if (entry == null) {
      try {
        entry = (PluginEntry) Class.forName(packageName + ".Plugin").getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException | ClassCastException e) {
        report("install_failed");
        callback.onFailed(ERROR_PLUGIN_NOT_FOUND);
        return;
      }
      entry.onCreate(application);
      if (usePackageCache) {
        PluginManager.sPackageCache.put(packageName, entry);
      }
    }
    plugin = entry;
    report("install_success");
    callback.onSuccess();
    callback.onReady();
  }

  /** Checks for a plugin update when the last check is older than the interval (no update server here). */
  public void checkUpdateInterval(long intervalMillis, boolean aot) {
    long now = SystemClock.elapsedRealtime();
    if (lastUpdateCheck < 0 || now - lastUpdateCheck >= intervalMillis) {
      lastUpdateCheck = now;
      report("update_check");
    }
  }

  public void putHostBridge(String key, Object bridge) {
    hostBridges.put(key, bridge);
  }

  /** The installed plugin's bridge under the key if it is of the type, else null. */
  public <T> T obtainPluginBridge(String key, Class<T> type) {
    Object bridge = plugin == null ? null : plugin.getBridge(key);
    return type.isInstance(bridge) ? type.cast(bridge) : null;
  }

  private void report(String event) {
    if (statisticListener != null) {
      statisticListener.onEvent(project.getPackageName(), event);
    }
  }
}
