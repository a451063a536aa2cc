// Stand-in for the ShareSDK client (cn.sharesdk.wechat.moments.WechatMoments): the name of the Moments platform.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
  public static final String NAME = "WechatMoments";
}
