// Stand-in for the 2345 user-center SDK (com.usercenter2345): the answer to UserCenterSDK.loginOut.
package com.usercenter2345.callback;

public interface LoginOutListener {
  void loginOutListener(boolean loggedOut);
}
