// Stand-in for the plugin host library (com.galdetix.host.library): what a loaded plugin offers the
// host. A plugin's entry is the class "<its package name>.Plugin" with a public no-arg constructor.
package com.galdetix.host.library;

import android.app.Application;

public interface PluginEntry {
  void onCreate(Application application);

  /** The plugin's bridge object under the key, or null. */
  Object getBridge(String key);
}
