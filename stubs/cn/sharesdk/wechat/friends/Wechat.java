// Stand-in for the ShareSDK client (cn.sharesdk.wechat.friends.Wechat): the name of the WeChat platform.
package cn.sharesdk.wechat.friends;

public class Wechat {
  public static final String NAME = "Wechat";
}
