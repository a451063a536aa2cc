// Stand-in for the 2345 user-center SDK (com.usercenter2345): the answer to requestUserInfoV4.
package com.usercenter2345.callback;

import com.usercenter2345.library1.model.User;

public interface UserInfoRequestCallBack {
  void onSuccess(User user);

  void onFail(int code, String message);
}
