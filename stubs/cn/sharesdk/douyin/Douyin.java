// Stand-in for the ShareSDK client (cn.sharesdk.douyin.Douyin): the name of the Douyin platform.
package cn.sharesdk.douyin;

public class Douyin {
  public static final String NAME = "Douyin";
}
