// Stand-in for the 2345 upgrade SDK (com.upgrade2345): the update server's answer.
package com.upgrade2345.commonlib.bean;

/** The newest version offered. */
public class UpgradeResponse {

  private final int versionCode;
  private final String versionName;

  public UpgradeResponse(int versionCode, String versionName) {
    this.versionCode = versionCode;
    this.versionName = versionName;
  }

  public int getVersionCode() {
    return versionCode;
  }

  public String getVersionName() {
    return versionName;
  }
}
