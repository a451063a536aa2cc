// Stand-in for the Umeng SDK (com.umeng.commonsdk): UMConfigure, the SDK's set-up. It keeps what
// preInit and init are given instead of reaching Umeng's servers, and logs it in one Log.d line
// (not the push secret).
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
  public static final int DEVICE_TYPE_PHONE = 1;

  private static String sAppkey;
  private static String sChannel;
  private static String sPushSecret;

  private UMConfigure() {}

  /** Takes the app key and channel before the user has agreed to the privacy policy. */
  public static synchronized void preInit(Context context, String appkey, String channel) {
    sAppkey = appkey;
    sChannel = channel;
    Log.d("UMConfigure", "preInit appkey=" + appkey + " channel=" + channel);
  }

  public static synchronized void init(
      Context context, String appkey, String channel, int deviceType, String pushSecret) {
    sAppkey = appkey;
    sChannel = channel;
    sPushSecret = pushSecret;
    Log.d("UMConfigure", "init appkey=" + appkey + " channel=" + channel + " deviceType=" + deviceType);
  }

  /** Stand-in only: the app key last given. */
  public static synchronized String getAppkey() {
    return sAppkey;
  }

  /** Stand-in only: the channel last given. */
  public static synchronized String getChannel() {
    return sChannel;
  }

  /** Stand-in only: the push secret init was given. */
  public static synchronized String getPushSecret() {
    return sPushSecret;
  }
}
