// Stand-in for the downloaded ad plugin (package com.zalbevan.adware), an ad service: its entry,
// which the plugin host loads and which hands out the plugin's ILoadManager.
package com.zalbevan.adware;

import android.app.Application;
import com.galdetix.host.library.PluginEntry;
import com.zalbevan.protocol.sdk.ILoadManager;

public final class Plugin implements PluginEntry {
  private PlaceholderLoadManager loadManager;

  @Override
  public void onCreate(Application application) {
    loadManager = new PlaceholderLoadManager(application);
  }

  @Override
  public Object getBridge(String key) {
    return ILoadManager.KEY.equals(key) ? loadManager : null;
  }
}
