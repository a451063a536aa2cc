// Stand-in for the Baidu ads SDK (com.baidu.mobads): the permission switches the app gives the SDK.
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
  private static boolean sPermissionAppList = true;

  /** Whether the SDK may read the list of installed apps (allowed until the app says no). */
  public static void setPermissionAppList(boolean allow) {
    sPermissionAppList = allow;
  }
}
