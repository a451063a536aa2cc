// Stand-in for the 2345 user-center SDK (com.usercenter2345): the sign-in service behind
// UserCenterSDK and UserCenterSDKApi. Accounts (a passid generated on an identity's first
// sign-in, and the phone, e-mail, avatar, nickname and password set on it) and the one open
// session (fresh cookie, syncCode, fp and ticket on each sign-in) are kept in the app's preferences.
package com.usercenter2345;

import android.content.Context;
import android.content.SharedPreferences;
import com.usercenter2345.library1.model.User;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class AccountStore {

  /** The credentials of a sign-in and the account they belong to. */
  public static final class Session {
    public final String cookie;
    public final String syncCode;
    public final String fp;
    public final String ticket;
    public final User user;

    Session(String cookie, String syncCode, String fp, String ticket, User user) {
      this.cookie = cookie;
      this.syncCode = syncCode;
      this.fp = fp;
      this.ticket = ticket;
      this.user = user;
    }

    boolean matches(String cookie, String syncCode, String fp, String ticket) {
      return this.cookie.equals(cookie)
          && this.syncCode.equals(syncCode)
          && this.fp.equals(fp)
          && this.ticket.equals(ticket);
    }
  }

  private static final SecureRandom RANDOM = new SecureRandom();
  private final SharedPreferences prefs;

  AccountStore(Context context) {
    prefs = context.getApplicationContext()
        .getSharedPreferences("usercenter2345_accounts", Context.MODE_PRIVATE);
  }

  /** Signs the identity in (registering it on first use) and opens a new session for it. */
  public Session signIn(String identity, String phone) {
    SharedPreferences.Editor editor = prefs.edit();
    if (!prefs.contains("passid." + identity)) {
      editor.putLong("passid." + identity, 10_000_000L + RANDOM.nextInt(90_000_000));
      editor.putString("regTime." + identity,
          new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
    }
    if (phone != null) editor.putString("phone." + identity, phone);
    editor.putString("session.identity", identity)
        .putString("session.cookie", token())
        .putString("session.syncCode", token())
        .putString("session.fp", token())
        .putString("session.ticket", token())
        .commit();
    return session();
  }

  /** The open session, or null when nobody is signed in. */
  public Session session() {
    String identity = prefs.getString("session.identity", null);
    if (identity == null) return null;
    User user = new User();
    user.passid = prefs.getLong("passid." + identity, 0);
    user.uid = String.valueOf(user.passid);
    user.phone = prefs.getString("phone." + identity, null);
    user.email = prefs.getString("email." + identity, null);
    user.avatar = prefs.getString("avatar." + identity, null);
    user.nickname = prefs.getString("nickname." + identity, null);
    user.username = user.phone != null ? user.phone : identity;
    user.regTime = prefs.getString("regTime." + identity, null);
    user.code = 200;
    return new Session(
        prefs.getString("session.cookie", ""),
        prefs.getString("session.syncCode", ""),
        prefs.getString("session.fp", ""),
        prefs.getString("session.ticket", ""),
        user);
  }

  /** Closes the open session; false when there was none. */
  public boolean signOut() {
    if (!prefs.contains("session.identity")) return false;
    prefs.edit()
        .remove("session.identity").remove("session.cookie")
        .remove("session.syncCode").remove("session.fp").remove("session.ticket")
        .commit();
    return true;
  }

  /** Sets a field (phone, email, avatar, nickname, password) of the signed-in account; false when nobody is signed in. */
  boolean update(String field, String value) {
    String identity = prefs.getString("session.identity", null);
    if (identity == null) return false;
    prefs.edit().putString(field + "." + identity, value).commit();
    return true;
  }

  /** A value generated on first use and kept, e.g. the WeChat user of this device. */
  public String persistentId(String key) {
    String id = prefs.getString(key, null);
    if (id == null) {
      id = token();
      prefs.edit().putString(key, id).commit();
    }
    return id;
  }

  private static String token() {
    byte[] bytes = new byte[16];
    RANDOM.nextBytes(bytes);
    StringBuilder out = new StringBuilder();
    for (byte b : bytes) out.append(String.format("%02x", b));
    return out.toString();
  }
}
