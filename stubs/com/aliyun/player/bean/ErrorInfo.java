// Stand-in for the AliPlayer SDK (com.aliyun.player): an error reported by a player or downloader.
package com.aliyun.player.bean;

public class ErrorInfo {
  private final ErrorCode mCode;
  private final String mMsg;

  public ErrorInfo(ErrorCode code, String msg) {
    mCode = code;
    mMsg = msg;
  }

  public ErrorCode getCode() {
    return mCode;
  }

  public String getMsg() {
    return mMsg;
  }
}
