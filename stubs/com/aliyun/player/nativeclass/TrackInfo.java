// Stand-in for the AliPlayer SDK (com.aliyun.player): a track of a media item.
package com.aliyun.player.nativeclass;

public class TrackInfo {
  private final int mIndex;

  public TrackInfo(int index) {
    mIndex = index;
  }

  public int getIndex() {
    return mIndex;
  }
}
