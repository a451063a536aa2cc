// Stand-in for the AliPlayer SDK (com.aliyun.player): a VOD video id with a play auth.
package com.aliyun.player.source;

public class VidAuth {
  private String mVid;
  private String mPlayAuth;
  private String mRegion;

  public String getVid() {
    return mVid;
  }

  public void setVid(String vid) {
    mVid = vid;
  }

  public String getPlayAuth() {
    return mPlayAuth;
  }

  public void setPlayAuth(String playAuth) {
    mPlayAuth = playAuth;
  }

  public String getRegion() {
    return mRegion;
  }

  public void setRegion(String region) {
    mRegion = region;
  }
}
