// Stand-in for the 2345 user-center SDK (com.usercenter2345): a plain sign-in service. It starts
// once given the app's project id and sign key; auto login checks the stored credentials against
// the open session, logout closes it, and each of the SDK's pages is PageActivity started with the
// page's kind, which answers through the callbacks kept here.
package com.usercenter2345;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import com.usercenter2345.callback.ILoginCallBack;
import com.usercenter2345.callback.LoginOutListener;
import com.usercenter2345.callback.UserInfoRequestCallBack;
import com.usercenter2345.library1.util.DataUtil;

public class UserCenterSDK {
  private static final String TAG = "UserCenterSDK";
  private static final UserCenterSDK INSTANCE = new UserCenterSDK();

  /** Told when an account page has finished (e.g. the account was cancelled). */
  public interface AccountCallback {
    void onAccountFinished();
  }

  /** Told when a page has changed the signed-in user, with the page's kind (e.g. "nickname"). */
  public interface UserChangeListener {
    void onUserChanged(String page);
  }

  private Context context;
  private AccountStore accounts;
  private AutoLoginCallback autoLoginCallback;
  AccountCallback accountCallback;
  ILoginCallBack loginCallBack;
  private UserChangeListener userChangeListener;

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

  public void setUserChangeListener(UserChangeListener listener) {
    userChangeListener = listener;
  }

  /** Applies a page's change to the signed-in user and reports it; false when nobody is signed in. */
  boolean changeUser(String page, String value) {
    if (accounts == null || !accounts.update(page, value)) return false;
    userChangeListener.onUserChanged(page);
    return true;
  }

  public void toBindEmailActivity(Activity activity) {
    open(activity, "email");
  }

  public void toBindPhoneActivity(Activity activity) {
    open(activity, "phone");
  }

  public void toAllAccountActivity() {
    open(null, "allAccount");
  }

  public void toCancelAccountActivity() {
    open(null, "cancelAccount");
  }

  public void toChangeAvatar(Activity activity, String from) {
    open(activity, "avatar");
  }

  public void toModifyNicknameActivity() {
    open(null, "nickname");
  }

  public void toChangePasswordActivity() {
    open(null, "password");
  }

  /** The page's listener is kept for the page to answer. */
  public void toLoginActivity(Activity activity, boolean first, boolean second, ILoginCallBack callback) {
    loginCallBack = callback;
    open(activity, "login");
  }

  /** Starts the page from the activity given, else from the app in a new task. */
  private void open(Activity activity, String page) {
    if (context == null) {
      Log.w(TAG, "page refused: UserCenterSDK is not initialised");
      return;
    }
    Intent intent = new Intent(context, PageActivity.class).putExtra(PageActivity.EXTRA_PAGE, page);
    if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    (activity != null ? activity : context).startActivity(intent);
  }

  private static boolean isEmpty(String value) {
    return value == null || value.isEmpty();
  }
}
