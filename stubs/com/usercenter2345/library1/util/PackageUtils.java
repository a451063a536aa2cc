// Stand-in for the 2345 user-center SDK (com.usercenter2345): whether an app is installed, asked of
// the PackageManager.
package com.usercenter2345.library1.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {
  private PackageUtils() {}

  public static boolean isAppInstalled(Context context, String packageName) {
    if (context == null || packageName == null) return false;
    try {
      context.getPackageManager().getPackageInfo(packageName, 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }
}
