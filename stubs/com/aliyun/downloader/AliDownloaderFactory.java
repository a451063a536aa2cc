// Stand-in for the AliPlayer SDK (com.aliyun.downloader): creates downloaders.
package com.aliyun.downloader;

import android.content.Context;

public class AliDownloaderFactory {
  private AliDownloaderFactory() {}

  public static AliMediaDownloader create(Context context) {
    return new AliMediaDownloader();
  }
}
