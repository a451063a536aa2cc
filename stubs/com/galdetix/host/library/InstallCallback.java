// Stand-in for the plugin host library (com.galdetix.host.library): the install result callback.
package com.galdetix.host.library;

public interface InstallCallback {
  /** The plugin is installed and loaded; host bridges can be put now. */
  void onSuccess();

  /** The plugin is ready to use; its bridges can be obtained. */
  void onReady();

  void onFailed(int errorCode);
}
