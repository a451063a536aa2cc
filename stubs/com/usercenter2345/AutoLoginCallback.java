// Stand-in for the 2345 user-center SDK (com.usercenter2345): the answer to UserCenterSDK.autoLogin.
package com.usercenter2345;

import com.usercenter2345.library1.model.User;

public interface AutoLoginCallback {
  void autoLoginResultSuccess(int code, String cookie, String syncCode, String fp, String ticket, User user);

  void autoLoginFailResult(int code, String msg);
}
