// Stand-in for the 2345 user-center SDK (com.usercenter2345): the login requests, answered by the
// sign-in service of UserCenterSDK from what they are given (no SMS is sent, no WeChat is asked).
package com.usercenter2345.func;

import android.app.Activity;
import android.util.Log;
import androidx.fragment.app.FragmentActivity;
import com.usercenter2345.AccountStore;
import com.usercenter2345.UserCenterSDK;
import com.usercenter2345.callback.UserRequestCallBack;
import com.usercenter2345.library1.util.PackageUtils;

public class UserCenterSDKApi {
  private static final String TAG = "UserCenterSDKApi";
  private static final UserCenterSDKApi INSTANCE = new UserCenterSDKApi();

  public static UserCenterSDKApi get() {
    return INSTANCE;
  }

  /** Signs the phone number in with the code sent to it. */
  public void loginByPhone(String phone, String code, UserRequestCallBack callback) {
    callback.onStart();
    AccountStore accounts = started(callback);
    if (accounts == null || !validPhone(phone, callback)) return;
    if (code == null || code.isEmpty()) {
      callback.onFailure(400, "a code is required");
      return;
    }
    answer(accounts.signIn("phone:" + phone, phone), callback);
  }

  /** Signs in the WeChat user of this device; WeChat must be installed. */
  public void loginByWx(Activity activity, UserRequestCallBack callback) {
    callback.onStart();
    AccountStore accounts = started(callback);
    if (accounts == null) return;
    if (!PackageUtils.isAppInstalled(activity, "com.tencent.mm")) {
      callback.onFailure(-404, "WeChat is not installed");
      return;
    }
    answer(accounts.signIn("wx:" + accounts.persistentId("wechat.user"), null), callback);
  }

  public void sendCodeForPhoneLogin(FragmentActivity activity, String phone, UserRequestCallBack callback) {
    callback.onStart();
    if (started(callback) == null || !validPhone(phone, callback)) return;
    Log.i(TAG, "login code requested for " + phone);
    callback.onSuccess(200, null, null, null, null, null);
  }

  private static AccountStore started(UserRequestCallBack callback) {
    AccountStore accounts = UserCenterSDK.getInstance().accounts();
    if (accounts == null) callback.onFailure(-1, "UserCenterSDK is not initialised");
    return accounts;
  }

  private static boolean validPhone(String phone, UserRequestCallBack callback) {
    if (phone != null && phone.matches("1\\d{10}")) return true;
    callback.onFailure(400, "not a mobile number: " + phone);
    return false;
  }

  private static void answer(AccountStore.Session session, UserRequestCallBack callback) {
    callback.onSuccess(200, session.cookie, session.syncCode, session.fp, session.ticket, session.user);
  }
}
