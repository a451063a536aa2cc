// Stand-in for the AliPlayer SDK (com.aliyun.player): a player's settings (times in ms).
package com.aliyun.player.nativeclass;

public class PlayerConfig {
  public int mStartBufferDuration = 500;
  public int mHighBufferDuration = 3000;
  public int mMaxBufferDuration = 50000;
  public int mStartBufferLimit;
  public int mStopBufferLimit;
  public int mNetworkTimeout = 15000;
  public int mNetworkRetryCount = 2;
  public boolean mEnableLocalCache;
  public boolean mEnableHttp3;
  public String mUserAgent = "";
  public String mReferrer = "";

}
