// Stand-in for the ShareSDK client (cn.sharesdk.framework.ShareSDK): keeps each platform's
// credentials and hands out one Platform per name, bound to the package of the platform's app.
package cn.sharesdk.framework;

import cn.sharesdk.douyin.Douyin;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import java.util.HashMap;

public class ShareSDK {

  /** Platform name to the package of the app that carries it out. */
  private static final HashMap<String, String> APP_PACKAGES = new HashMap<>();

  static {
    APP_PACKAGES.put(Wechat.NAME, "com.tencent.mm");
    APP_PACKAGES.put(WechatMoments.NAME, "com.tencent.mm");
    APP_PACKAGES.put(QQ.NAME, "com.tencent.mobileqq");
    APP_PACKAGES.put(QZone.NAME, "com.tencent.mobileqq");
    APP_PACKAGES.put(Douyin.NAME, "com.ss.android.ugc.aweme");
  }

  private static final HashMap<String, HashMap<String, Object>> sDevInfo = new HashMap<>();
  private static final HashMap<String, Platform> sPlatforms = new HashMap<>();

  private ShareSDK() {}

  public static synchronized void setPlatformDevInfo(String name, HashMap<String, Object> devInfo) {
    sDevInfo.put(name, new HashMap<>(devInfo));
  }

  static synchronized HashMap<String, Object> getPlatformDevInfo(String name) {
    return sDevInfo.get(name);
  }

  /** The same Platform for a name every time; null for a name that is no platform. */
  public static synchronized Platform getPlatform(String name) {
    String appPackage = APP_PACKAGES.get(name);
    if (appPackage == null) {
      return null;
    }
    Platform platform = sPlatforms.get(name);
    if (platform == null) {
      platform = new Platform(name, appPackage);
      sPlatforms.put(name, platform);
    }
    return platform;
  }
}
