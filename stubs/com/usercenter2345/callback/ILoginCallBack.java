// Stand-in for the 2345 user-center SDK (com.usercenter2345): the listener of the login page.
package com.usercenter2345.callback;

import com.usercenter2345.library1.model.User;

public interface ILoginCallBack {
  void onLoginSuccessV4(String cookie, String fp, String syncCode, String ticket, User user, int type);

  void toFinishHostActivity();

  void onProtocolClick(String title);

  void onPrivacyClick(String title);

  void onOperatorProtocolClick(String protocolName, String protocolUrl);

  void onPromotionCommitmentLetterClick(String title);
}
