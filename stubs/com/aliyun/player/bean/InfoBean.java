// Stand-in for the AliPlayer SDK (com.aliyun.player): one playback info report (positions in ms).
package com.aliyun.player.bean;

public class InfoBean {
  private final InfoCode mCode;
  private final long mExtraValue;

  public InfoBean(InfoCode code, long extraValue) {
    mCode = code;
    mExtraValue = extraValue;
  }

  public InfoCode getCode() {
    return mCode;
  }

  public long getExtraValue() {
    return mExtraValue;
  }
}
