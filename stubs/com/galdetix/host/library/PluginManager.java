// Stand-in for the plugin host library (com.galdetix.host.library): registers the plugins of the
// app.
package com.galdetix.host.library;

import android.app.Application;
import java.util.HashMap;
import java.util.Map;

public final class PluginManager {
  private static Application sApplication;
  /** Plugins loaded in this application by package name, reused when a client's package cache is on. */
  static final Map<String, PluginEntry> sPackageCache = new HashMap<>();

  private PluginManager() {}

  public static void init(Application application) {
    if (application != sApplication) {
      sPackageCache.clear();
    }
    sApplication = application;
  }

  /** A client for the project's plugin; init must come first. */
  public static PluginClient registerPlugin(Project project) {
    if (sApplication == null) {
      throw new IllegalStateException("PluginManager.init must be called first");
    }
    return new PluginClient(sApplication, project);
  }
}
