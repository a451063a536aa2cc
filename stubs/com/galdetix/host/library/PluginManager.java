// Stand-in for the plugin host library (com.galdetix.host.library): registers the plugins of the
// app.
package com.galdetix.host.library;

import android.app.Application;

public final class PluginManager {
  private static Application sApplication;

  private PluginManager() {}

  public static void init(Application application) {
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
