// Stand-in for the push SDK (com.galdetix.push.common): what the SDK reports to the app.
package com.galdetix.push.common.interfaces;

import android.content.Context;
import com.galdetix.push.common.client.PushClientType;
import com.galdetix.push.common.entity.MCmdMessage;
import com.galdetix.push.common.entity.MCustomMessage;
import com.galdetix.push.common.entity.MNotificationMessage;
import com.galdetix.push.common.entity.MPushMessage;

public interface IPushMessageListener {
  void onConnected(Context context, boolean connected, PushClientType type);

  void onRegister(Context context, String registrationId, PushClientType type);

  void onTagOperatorResult(Context context, MPushMessage message, PushClientType type);

  void onAliasOperatorResult(Context context, MPushMessage message, PushClientType type);

  void onCheckTagOperatorResult(Context context, MPushMessage message, PushClientType type);

  void onFeedbackOperatorResult(Context context, MPushMessage message, PushClientType type);

  void onMessage(Context context, MCustomMessage message, PushClientType type);

  void onNotifyMessageArrived(Context context, MNotificationMessage message, PushClientType type);

  void onNotifyMessageOpened(Context context, MNotificationMessage message, PushClientType type);

  void onNotifyMessageDismiss(Context context, MNotificationMessage message, PushClientType type);

  void onCommandResult(Context context, MCmdMessage message, PushClientType type);
}
