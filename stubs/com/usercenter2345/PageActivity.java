// Stand-in for the 2345 user-center SDK (com.usercenter2345): its pages, one plain page built in
// code for the kind it is started with. The login page signs in by phone and code and offers the
// four protocol links; the account pages have one 注销 button; the others (email, phone, avatar,
// nickname, password) one field whose value is applied to the signed-in user. A refusal is shown
// as a toast and the page stays.
package com.usercenter2345;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.usercenter2345.callback.ILoginCallBack;
import com.usercenter2345.callback.UserRequestCallBack;
import com.usercenter2345.func.UserCenterSDKApi;
import com.usercenter2345.library1.model.User;

public class PageActivity extends Activity {
  static final String EXTRA_PAGE = "com.usercenter2345.PAGE";

  private LinearLayout layout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    setContentView(layout);
    String page = getIntent().getStringExtra(EXTRA_PAGE);
    UserCenterSDK sdk = UserCenterSDK.getInstance();
    if ("login".equals(page)) {
      ILoginCallBack callback = sdk.loginCallBack;
      EditText phoneField = field("手机号");
      EditText codeField = field("验证码");
      add(new Button(this), "登录", v -> UserCenterSDKApi.get().loginByPhone(
          phoneField.getText().toString(), codeField.getText().toString(), new UserRequestCallBack() {
            @Override
            public void onStart() {}

            @Override
            public void onSuccess(int code, String cookie, String syncCode, String fp, String ticket, User user) {
              callback.onLoginSuccessV4(cookie, fp, syncCode, ticket, user, 0);
              finish();
            }

            @Override
            public void onFailure(int code, String msg) {
              refuse(msg);
            }
          }));
      add(new TextView(this), "用户协议", v -> callback.onProtocolClick("用户协议"));
      add(new TextView(this), "隐私政策", v -> callback.onPrivacyClick("隐私政策"));
      add(new TextView(this), "运营商协议", v -> callback.onOperatorProtocolClick("运营商协议", ""));
      add(new TextView(this), "推广承诺函", v -> callback.onPromotionCommitmentLetterClick("推广承诺函"));
    } else if ("allAccount".equals(page) || "cancelAccount".equals(page)) {
      UserCenterSDK.AccountCallback callback = sdk.accountCallback;
      add(new Button(this), "注销", v -> {
        callback.onAccountFinished();
        finish();
      });
    } else {
      EditText value = field(page);
      add(new Button(this), "确定", v -> {
        String text = value.getText().toString();
        if (text.isEmpty()) {
          refuse("a value is required");
        } else if (!sdk.changeUser(page, text)) {
          refuse("not signed in");
        } else {
          finish();
        }
      });
    }
  }

  private EditText field(String hint) {
    EditText field = new EditText(this);
    field.setHint(hint);
    layout.addView(field);
    return field;
  }

  private void add(TextView view, String text, View.OnClickListener onClick) {
    view.setText(text);
    view.setOnClickListener(onClick);
    layout.addView(view);
  }

  private void refuse(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }
}
