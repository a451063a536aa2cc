// Stand-in for the push SDK (com.galdetix.push.common): a notification shown by the SDK.
package com.galdetix.push.common.entity;

public class MNotificationMessage {

  private final String notificationChannelId;
  private final String notificationExtras;

  /** notificationExtras: the extras sent with the notification, as JSON text. */
  public MNotificationMessage(String notificationChannelId, String notificationExtras) {
    this.notificationChannelId = notificationChannelId;
    this.notificationExtras = notificationExtras;
  }

  public String getNotificationChannelId() {
    return notificationChannelId;
  }

  public String getNotificationExtras() {
    return notificationExtras;
  }

  @Override
  public String toString() {
    return "MNotificationMessage{notificationChannelId=" + notificationChannelId
        + ", notificationExtras=" + notificationExtras + "}";
  }
}
