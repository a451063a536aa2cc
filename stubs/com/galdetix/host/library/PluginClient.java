// Stand-in for the plugin host library (com.galdetix.host.library): installs one plugin and hands
// its bridge objects to the host. There is no plugin file to download here: a plugin is installed
// from the class path, its entry being "<package name>.Plugin".
package com.galdetix.host.library;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public final class PluginClient {
  public static final int ERROR_PLUGIN_NOT_FOUND = -1;

  private final Application application;
  private final Project project;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private boolean usePackageCache;
  private PluginEntry plugin;

  PluginClient(Application application, Project project) {
    this.application = application;
    this.project = project;
  }

  /** Nothing is reported here: no download and no update server. */
  public void setOnStatisticListener(OnStatisticListener listener) {}

  public void setUsePackageCache(boolean use) {
    usePackageCache = use;
  }

  public void clearPackageCache() {
    PluginManager.sPackageCache.remove(project.getPackageName());
  }

  /** A class-path plugin has no compiled dex to clear. */
  public void clearODex() {}

  /** Installs on the main thread later: onSuccess then onReady, or onFailed. */
  public void installFaster(InstallCallback callback) {
    handler.post(() -> install(callback));
  }

  private void install(InstallCallback callback) {
    String packageName = project.getPackageName();
    PluginEntry entry = usePackageCache ? PluginManager.sPackageCache.get(packageName) : null;
    if (entry == null) {
      try {
        entry = (PluginEntry) Class.forName(packageName + ".Plugin").getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException | ClassCastException e) {
        callback.onFailed(ERROR_PLUGIN_NOT_FOUND);
        return;
      }
      entry.onCreate(application);
      if (usePackageCache) {
        PluginManager.sPackageCache.put(packageName, entry);
      }
    }
    plugin = entry;
    callback.onSuccess();
    callback.onReady();
  }

  /** No update server here. */
  public void checkUpdateInterval(long intervalMillis, boolean aot) {}

  /** The class-path plugin reads no host bridge. */
  public void putHostBridge(String key, Object bridge) {}

  /** The installed plugin's bridge under the key if it is of the type, else null. */
  public <T> T obtainPluginBridge(String key, Class<T> type) {
    Object bridge = plugin == null ? null : plugin.getBridge(key);
    return type.isInstance(bridge) ? type.cast(bridge) : null;
  }
}
