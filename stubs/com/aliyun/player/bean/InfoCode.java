// Stand-in for the AliPlayer SDK (com.aliyun.player): the kinds of playback info.
package com.aliyun.player.bean;

public enum InfoCode {
  CurrentPosition,
  BufferedPosition,
  LoopingStart,
  SwitchToSoftwareVideoDecoder
}
