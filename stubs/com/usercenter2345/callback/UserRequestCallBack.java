// Stand-in for the 2345 user-center SDK (com.usercenter2345): the answer to a UserCenterSDKApi request.
package com.usercenter2345.callback;

import com.usercenter2345.library1.model.User;

public interface UserRequestCallBack {
  void onStart();

  void onSuccess(int code, String cookie, String syncCode, String fp, String ticket, User user);

  void onFailure(int code, String msg);
}
