// Stand-in for the 2345 user-center SDK (com.usercenter2345): its shared-preferences helper, one
// file for every set and get.
package com.usercenter2345.library1.util;

import android.content.Context;
import android.content.SharedPreferences;

public class DataUtil {
  private static final String FILE = "usercenter2345";

  private DataUtil() {}

  private static SharedPreferences prefs(Context context) {
    return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
  }

  /** Nothing is stored without a context. */
  public static void setStringToSharedPre(Context context, String key, String value) {
    if (context == null) return;
    prefs(context).edit().putString(key, value).apply();
  }

  /** Null without a context or when nothing was stored under the key. */
  public static String getSharePreData(Context context, String key) {
    if (context == null) return null;
    return prefs(context).getString(key, null);
  }
}
