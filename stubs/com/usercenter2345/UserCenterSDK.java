// Stand-in for the 2345 user-center SDK (com.usercenter2345): a plain sign-in service. It starts
// once given the app's project id and sign key; auto login checks the stored credentials against
// the open session, logout closes it, and the SDK's pages are not drawn: each page call records
// which page was asked for.
package com.usercenter2345;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import com.usercenter2345.callback.ILoginCallBack;
import com.usercenter2345.callback.LoginOutListener;
import com.usercenter2345.callback.UserInfoRequestCallBack;
import com.usercenter2345.library1.util.DataUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserCenterSDK {
  private static final String TAG = "UserCenterSDK";
  private static final UserCenterSDK INSTANCE = new UserCenterSDK();

  /** Told when an account page has finished (e.g. the account was cancelled). */
  public interface AccountCallback {
    void onAccountFinished();
  }

  private Context context;
  private AccountStore accounts;
  private AutoLoginCallback autoLoginCallback;
  private AccountCallback accountCallback;
  private ILoginCallBack loginCallBack;
  private final List<String> requestedPages = new ArrayList<>();

  public static UserCenterSDK getInstance() {
    return INSTANCE;
  }

  /** Without a context, project id and sign key the SDK stays unstarted and refuses requests. */
  public boolean init(Context context, String appProjectId, String signKey) {
    if (context == null || isEmpty(appProjectId) || isEmpty(signKey)) {
      Log.w(TAG, "init refused: context, app project id and sign key are required");
      return false;
    }
    this.context = context.getApplicationContext();
    accounts = new AccountStore(this.context);
    return true;
  }

  /** The account service, null until init succeeded. */
  public AccountStore accounts() {
    return accounts;
  }

  public void setAutoLoginCallback(AutoLoginCallback callback) {
    autoLoginCallback = callback;
  }

  /** Keeps the credentials of a sign-in under the keys autoLogin is given them back from. */
  public void updateAccountV4(Activity activity, String fp, String syncCode, String ticket, String cookie) {
    Context target = activity != null ? activity : context;
    DataUtil.setStringToSharedPre(target, "Cookie", cookie);
    DataUtil.setStringToSharedPre(target, "syncCodeV4", syncCode);
    DataUtil.setStringToSharedPre(target, "fpV4", fp);
    DataUtil.setStringToSharedPre(target, "ticketV4", ticket);
  }

  /** Succeeds when the credentials are those of the open session. */
  public void autoLogin(Activity activity, String cookie, String syncCode, String fp, String ticket) {
    AutoLoginCallback callback = autoLoginCallback;
    if (callback == null) return;
    AccountStore.Session session = accounts != null ? accounts.session() : null;
    if (accounts == null) {
      callback.autoLoginFailResult(-1, "UserCenterSDK is not initialised");
    } else if (session == null || !session.matches(cookie, syncCode, fp, ticket)) {
      callback.autoLoginFailResult(401, "no session for these credentials");
    } else {
      callback.autoLoginResultSuccess(200, cookie, syncCode, fp, ticket, session.user);
    }
  }

  public void requestUserInfoV4(UserInfoRequestCallBack callback) {
    AccountStore.Session session = accounts != null ? accounts.session() : null;
    if (session == null) {
      callback.onFail(401, "not signed in");
    } else {
      callback.onSuccess(session.user);
    }
  }

  /** Answers true when a session was closed, false when nobody was signed in. */
  public void loginOut(LoginOutListener listener) {
    listener.loginOutListener(accounts != null && accounts.signOut());
  }

  public void signOut() {
    if (accounts != null) accounts.signOut();
  }

  public void setAccountCallback(AccountCallback callback) {
    accountCallback = callback;
  }

  public void toBindEmailActivity(Activity activity) {
    record("bindEmail");
  }

  public void toBindPhoneActivity(Activity activity) {
    record("bindPhone");
  }

  public void toAllAccountActivity() {
    record("allAccount");
  }

  public void toCancelAccountActivity() {
    record("cancelAccount");
  }

  public void toChangeAvatar(Activity activity, String from) {
    record("changeAvatar");
  }

  public void toModifyNicknameActivity() {
    record("modifyNickname");
  }

  public void toChangePasswordActivity() {
    record("changePassword");
  }

  /** The page's listener is kept as the page would keep it; the page itself is not drawn. */
  public void toLoginActivity(Activity activity, boolean first, boolean second, ILoginCallBack callback) {
    loginCallBack = callback;
    record("login");
  }

  /** The pages asked for so far, oldest first. */
  public List<String> requestedPages() {
    return Collections.unmodifiableList(requestedPages);
  }

  private void record(String page) {
    requestedPages.add(page);
    Log.i(TAG, "page requested: " + page);
  }

  private static boolean isEmpty(String value) {
    return value == null || value.isEmpty();
  }
}
