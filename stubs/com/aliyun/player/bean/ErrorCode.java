// Stand-in for the AliPlayer SDK (com.aliyun.player): the error codes the app reads.
package com.aliyun.player.bean;

public enum ErrorCode {
  ERROR_LOADING_TIMEOUT(0x20030004),
  ERROR_DEMUXER_OPENSTREAM(0x20030001),
  ERROR_DECODE_VIDEO(0x20040001),
  ERROR_DECODE_AUDIO(0x20040002);

  private final int mValue;

  ErrorCode(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }
}
