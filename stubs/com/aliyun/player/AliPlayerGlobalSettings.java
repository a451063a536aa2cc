// Stand-in for the AliPlayer SDK (com.aliyun.player): settings shared by every player. The local
// cache is a directory that MediaLoader preloads into (a relative one is in the app's files
// folder); clearCaches empties it.
package com.aliyun.player;

import android.app.ActivityThread;
import java.io.File;

public class AliPlayerGlobalSettings {

  /** Names the cache entry of a URL; null keeps the default name. */
  public interface OnGetUrlHashCallback {
    String getUrlHashCallback(String url);
  }

  /** Gives a URL to fall back to when a decoder cannot play the current one. */
  public interface OnGetBackupUrlCallback {
    String getBackupUrlCallback(int type, int index, String url);
  }

  static boolean sLocalCacheEnabled;
  static String sLocalCacheDir;
  static OnGetUrlHashCallback sUrlHashCallback;

  private AliPlayerGlobalSettings() {}

  public static void enableLocalCache(boolean enable, int maxBufferMemoryKB, String localCacheDir) {
    sLocalCacheEnabled = enable;
    sLocalCacheDir = new File(localCacheDir).isAbsolute()
        ? localCacheDir
        : new File(ActivityThread.currentApplication().getFilesDir(), localCacheDir).getPath();
  }

  public static void setCacheFileClearConfig(long expireMin, long maxCapacityMB, long freeStorageMB) {}

  /** Deletes the files in the cache directory. */
  public static void clearCaches() {
    File[] files = sLocalCacheDir == null ? null : new File(sLocalCacheDir).listFiles();
    if (files == null) return;
    for (File file : files) {
      file.delete();
    }
  }

  public static void setCacheUrlHashCallback(OnGetUrlHashCallback callback) {
    sUrlHashCallback = callback;
  }

  public static void setAdaptiveDecoderGetBackupURLCallback(OnGetBackupUrlCallback callback) {}
}
