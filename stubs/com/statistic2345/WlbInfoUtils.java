// Stand-in for the 2345 statistics SDK (com.statistic2345): WlbInfoUtils, the ids the SDK reports.
// The uid, uuid and the device's OAID are generated once and kept in the app's SharedPreferences;
// the Android id is the device's Settings.Secure.ANDROID_ID. The second argument is what comes
// back when there is no value.
package com.statistic2345;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;
import java.util.UUID;

public final class WlbInfoUtils {
  private static final String PREFS = "wlb_info";

  private WlbInfoUtils() {}

  public static String getWlbUid(Context context, String defaultValue) {
    return storedId(context, "uid", defaultValue, true);
  }

  public static String getWlbUUid(Context context, String defaultValue) {
    return storedId(context, "uuid", defaultValue, false);
  }

  /** The device's OAID, which WlbClient hands to WlbOAIDUtils once configured. */
  static String getOaid(Context context) {
    return storedId(context, "oaid", null, false);
  }

  public static String getAndroidID(Context context, String defaultValue) {
    if (context == null) return defaultValue;
    String id =
        Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    return TextUtils.isEmpty(id) ? defaultValue : id;
  }

  private static synchronized String storedId(
      Context context, String key, String defaultValue, boolean compact) {
    if (context == null) return defaultValue;
    SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    String id = prefs.getString(key, null);
    if (TextUtils.isEmpty(id)) {
      id = UUID.randomUUID().toString();
      if (compact) id = id.replace("-", "");
      prefs.edit().putString(key, id).apply();
    }
    return id;
  }
}
