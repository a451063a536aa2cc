// Stand-in for the AliPlayer SDK (com.aliyun.player): what a downloader learned about a media item.
package com.aliyun.player.nativeclass;

import java.util.List;

public class MediaInfo {
  private final List<TrackInfo> mTrackInfos;

  public MediaInfo(List<TrackInfo> trackInfos) {
    mTrackInfos = trackInfos;
  }

  public List<TrackInfo> getTrackInfos() {
    return mTrackInfos;
  }
}
