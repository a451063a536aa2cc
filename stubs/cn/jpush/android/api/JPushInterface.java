// Stand-in for JPush's Android client (cn.jpush.android.api.JPushInterface): the registration id.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public class JPushInterface {

  private static final String PREFS = "jpush";
  private static final String KEY_REGISTRATION_ID = "registration_id";

  /** The device's registration id: made on first use and kept in the app's preferences. */
  public static synchronized String getRegistrationID(Context context) {
    SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    String id = prefs.getString(KEY_REGISTRATION_ID, null);
    if (id == null) {
      id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
      prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
    }
    return id;
  }
}
